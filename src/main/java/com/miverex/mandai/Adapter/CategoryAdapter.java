/*
 * Shows categories as rows, each with a name and an image loaded from item_category. Tapping a
 * name runs CategoryClickListener, which saves the category to PreferenceStore and calls
 * openCategoryFragment to replace the main frame with a fragment given the category's id, image
 * and name. The session and fragment fields are package-visible so that listener can set and read
 * them. The list given to the constructor is kept as both the shown and the full list, and the
 * filter swaps the shown list and redraws.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.model.CategoryItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter implements Filterable {

    Context context;
    List<CategoryItem> categories = null;
    private List<CategoryItem> allCategories = null;
    /**
     * Set by the click listener just before the fragment is opened.
     */
    Fragment fragment;
    /**
     * Created in onCreateViewHolder and read by the click listener. A row can only be clicked
     * after a holder exists, so it is set by then.
     */
    PreferenceStore session;

    private CategoryFilter filter;

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView img;
        public CategoryViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.menu_veg);
            img = view.findViewById(R.id.icon);

        }
    }


    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
        this.allCategories = categories;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new PreferenceStore replaces the previous one on each holder creation.
        session = new PreferenceStore(context);
        View itemView = inflater.inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.name.setText(categories.get(position).getName());
        RequestCreator custom = Picasso.with(context).load(categories.get(position).getImage());
        // While the image loads, or when it fails, the no_item drawable is shown.
        custom.placeholder(R.drawable.no_item);
        custom.into(categoryViewHolder.img, null);

        // Only the name text gets a click listener; tapping the image does nothing.
        categoryViewHolder.name.setOnClickListener(new CategoryClickListener(this,position));
    }
    
    /**
     * The adapter's context must be an AppCompatActivity for the cast to work. The bundle keys
     * "id", "image" and "name" are what the opened fragment receives.
     */
    static void openCategoryFragment(CategoryAdapter categoryAdapter, Fragment fragment, String id, String image, String name) {
        FragmentTransaction transaction = ((AppCompatActivity)categoryAdapter.context).getSupportFragmentManager().beginTransaction();
        // Adding to the back stack lets Back return to the previous content of R.id.frame.
        transaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("image", image);
        bundle.putString("name", name);
        // The arguments are attached before commit, so they are in place when the fragment is
        // created.
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    @Override
    public Filter getFilter() {
        try {
            if (filter == null) {
                // The filter is created once and reused for every later call.
                filter = new CategoryFilter();
            }
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    private class CategoryFilter extends Filter {


        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            if(charSequence != null && charSequence.length() > 0) {


                ArrayList<CategoryItem> filtersList = new ArrayList<>();
                for (int i = 0 ; i < allCategories.size() ; i++) {
                }

                filterResults.count = filtersList.size();
                filterResults.values = filtersList;
                if(filtersList.size() == 0){
                    Toast.makeText(context, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null or empty constraint restores the full category list.
                filterResults.count = allCategories.size();
                filterResults.values = allCategories;
            }
            return filterResults;
        }

        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The shown list is replaced by the result and every row is redrawn.
            categories = (ArrayList<CategoryItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
