// Replacement for AndroidPicker's AddressPicker: three linked lists (province → city → county) over the
// data the app hands it; 确定 reports the three names. Field names are the JSON keys of assets/city.json.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private String selectedProvince, selectedCity, selectedCounty;
    private OnAddressPickListener onAddressPickListener;
    private int p, c, k; // 选中的省、市、区县序号

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /**
     * 按名称包含关系预选，找不到则选第一项
     */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        final ListView provinceList = makeList(), cityList = makeList(), countyList = makeList();
        List<String> provinceNames = names(provinces);
        p = find(provinceNames, selectedProvince);
        c = find(cityNames(), selectedCity);
        k = find(countyNames(), selectedCounty);
        fill(provinceList, provinceNames, p);
        fill(cityList, cityNames(), c);
        fill(countyList, countyNames(), k);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                p = position;
                c = 0;
                k = 0;
                fill(cityList, cityNames(), 0);
                fill(countyList, countyNames(), 0);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                c = position;
                k = 0;
                fill(countyList, countyNames(), 0);
            }
        });
        countyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                k = position;
            }
        });

        LinearLayout row = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        row.addView(provinceList, params);
        row.addView(cityList, params);
        row.addView(countyList, params);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener != null && !provinces.isEmpty()) {
            List<String> cities = cityNames();
            onAddressPickListener.onAddressPicked(provinces.get(p).getAreaName(),
                    cities.isEmpty() ? "" : cities.get(c), countyNames().isEmpty() ? "" : countyNames().get(k));
        }
    }

    private List<String> cityNames() {
        return provinces.isEmpty() ? new ArrayList<String>() : names(provinces.get(p).getCities());
    }

    /**
     * 没有区县的城市以城市名作区县
     */
    private List<String> countyNames() {
        List<String> cities = cityNames();
        if (cities.isEmpty()) {
            return cities;
        }
        List<String> counties = names(provinces.get(p).getCities().get(c).getCounties());
        if (counties.isEmpty()) {
            counties.add(cities.get(c));
        }
        return counties;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        if (areas != null) {
            for (Area area : areas) {
                names.add(area.getAreaName());
            }
        }
        return names;
    }

    private static int find(List<String> names, String name) {
        if (name != null && !name.isEmpty()) {
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i).contains(name)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }

    public abstract static class Area {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }

    public static class Province extends Area {
        private ArrayList<City> cities = new ArrayList<>();

        public ArrayList<City> getCities() {
            return cities;
        }
    }

    public static class City extends Area {
        private ArrayList<County> counties = new ArrayList<>();

        public ArrayList<County> getCounties() {
            return counties;
        }
    }

    public static class County extends Area {
    }
}
