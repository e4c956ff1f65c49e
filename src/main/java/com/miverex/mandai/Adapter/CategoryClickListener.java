/*
 * A click handler for a category name. It closes the drawer and creates an OrderTrackingFragment.
 * It then saves the clicked category's id, image and name through saveVegetable, and opens the
 * fragment with the same three values through openCategoryFragment.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.Fragment.OrderTrackingFragment;

class CategoryClickListener implements View.OnClickListener {
    private final CategoryAdapter categoryAdapter;
    private final int position;

    CategoryClickListener(CategoryAdapter categoryAdapter, int position) {
        this.categoryAdapter = categoryAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        ((MainFragment)this.categoryAdapter.context).closeDrawer();
        this.categoryAdapter.fragment = new OrderTrackingFragment();
        // The category is saved before the fragment transaction is committed.
        this.categoryAdapter.session.saveVegetable(this.categoryAdapter.categories.get(this.position).getId(), this.categoryAdapter.categories.get(this.position).getImage(), this.categoryAdapter.categories.get(this.position).getName());
        CategoryAdapter.openCategoryFragment(this.categoryAdapter, this.categoryAdapter.fragment, this.categoryAdapter.categories.get(this.position).getId(), this.categoryAdapter.categories.get(this.position).getImage(), this.categoryAdapter.categories.get(this.position).getName());
    }
}
