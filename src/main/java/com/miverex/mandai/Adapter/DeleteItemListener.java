/*
 * Handles a tap on a cart row's delete control by asking for confirmation in an AlertDialog built
 * on the adapter's context. Confirming deletes from the product table by the item's product id,
 * tells the adapter its data changed and removes the entry at the captured position; declining
 * only closes the dialog.
 */
package com.miverex.mandai.Adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;


class DeleteItemListener implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;

    DeleteItemListener(CartAdapter cartAdapter, int position) {
        this.adapter = cartAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("Delete Item");
        builder.setMessage("Are you sure you want to delete?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                DeleteItemListener.this.adapter.database = DeleteItemListener.this.adapter.dbHelper.getReadableDatabase();
                // The match is on product_id alone, so every product row with this id is deleted.
                // The id is passed as a bound argument, not joined into the SQL text.
                DeleteItemListener.this.adapter.database.execSQL("delete from product where product_id=?;", new Object[]{DeleteItemListener.this.adapter.items.get(DeleteItemListener.this.position).getProductId()});
                DeleteItemListener.this.adapter.notifyDataSetChanged();

                // Uses the position captured when the listener was built.
                DeleteItemListener.this.adapter.removeItem(DeleteItemListener.this.position);
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }
}
