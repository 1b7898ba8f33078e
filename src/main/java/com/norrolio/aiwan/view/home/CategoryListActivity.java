/*
 * Shows categories in a two-column grid; onCreate binds the RecyclerView and fills it through
 * test, which uses ten default items instead of loading data.
 */
package com.norrolio.aiwan.view.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.CategoryAdapter;
import com.norrolio.aiwan.mode.bean.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends AppCompatActivity {

    @Bind(R.id.rcView_category)
    RecyclerView rcViewCategory;
    CategoryAdapter categoryAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        ButterKnife.bind(this);
        test();
    }

    /**
     * Builds a fixed list of ten blank CategoryItem objects for a CategoryAdapter; with a
     * GridLayoutManager span of 2 they appear as five rows of two. It must run after
     * ButterKnife.bind, which sets rcViewCategory.
     */
    private void test(){
        List<CategoryItem> list=new ArrayList<>();
        list.add(new CategoryItem());
        list.add(new CategoryItem());
        list.add(new CategoryItem());
        list.add(new CategoryItem());
        list.add(new CategoryItem());
        list.add(new CategoryItem());
        list.add(new CategoryItem());
        list.add(new CategoryItem());
        list.add(new CategoryItem());
        list.add(new CategoryItem());

        categoryAdapter=new CategoryAdapter(this,list);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        rcViewCategory.setLayoutManager(gridLayoutManager);
        rcViewCategory.setAdapter(categoryAdapter);
    }
}
