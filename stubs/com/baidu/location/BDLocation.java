// Stand-in for Baidu's BDLocation: the fix LocationClient hands out, read from the system properties
// aiwan.lat, aiwan.lng, aiwan.province, aiwan.city, aiwan.district and aiwan.citycode (default: 深圳 南山区).
package com.baidu.location;

public class BDLocation {
    private final double latitude = Double.parseDouble(System.getProperty("aiwan.lat", "22.5333"));
    private final double longitude = Double.parseDouble(System.getProperty("aiwan.lng", "113.9304"));
    private final String province = System.getProperty("aiwan.province", "广东省");
    private final String city = System.getProperty("aiwan.city", "深圳市");
    private final String district = System.getProperty("aiwan.district", "南山区");
    private final String cityCode = System.getProperty("aiwan.citycode", "340");

    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }
}
