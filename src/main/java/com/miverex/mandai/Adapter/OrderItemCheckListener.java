package com.miverex.mandai.Adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

/**
 * Click handler for one row's checkbox. It keeps the adapter's shared selection list, the joined
 * text and the saved preference in step with each other.
 */
class OrderItemCheckListener implements View.OnClickListener {
    final ItemAdapter adapter;
    final int position;
    final ItemAdapter.ItemViewHolder holder;

    OrderItemCheckListener(ItemAdapter adapter, int position, ItemAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        if (checked) {
            // The item id of the row is what gets stored, not its position. The same value
            // can be added twice if the checkbox is clicked while already checked.
            this.adapter.selectedNames.add(this.adapter.items.get(this.position).getItemId());
            // Joined as "a, b" and saved on every change, so the stored value always matches the
            // whole current list.
            this.adapter.selectedText = TextUtils.join(", ", this.adapter.selectedNames);
            this.holder.checkBox.setChecked(true);
            this.adapter.config.saveMaterialList(this.adapter.selectedText);
            Log.d("ContentValues", "onBindViewHolder: 2-" + this.adapter.selectedText);
        } else {
            // Removes only the first matching value. A duplicate item id from another row stays in
            // the list.
            this.adapter.selectedNames.remove(this.adapter.items.get(this.position).getItemId());
            this.adapter.selectedText = TextUtils.join(", ", this.adapter.selectedNames);
            this.holder.checkBox.setChecked(false);
            this.adapter.config.saveMaterialList(this.adapter.selectedText);
            Log.d("ContentValues", "onBindViewHolder: 3-" + this.adapter.selectedText);
        }

    }
}
