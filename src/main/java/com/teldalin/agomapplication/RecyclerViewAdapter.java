/*
 * Backs the cart list in MyCart. Each card shows an entry's problem name, its medicine name when
 * that differs, and its quantity, with buttons to change the quantity or to remove the entry.
 * Edits go straight to DatabaseAdapter, keyed by problem name, and dataChange then has the owning
 * MyCart refresh. The adapter keeps the caller's list object itself, so updateAdapter's removals
 * change that list too.
 */
package com.teldalin.agomapplication;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ContactViewHolder> {

    ArrayList<cartProducts> adapterList = new ArrayList<>();
    /**
     * ctx is the hosting screen, used for dialogs and database access; applicationContext is used
     * only to load fonts.
     */
    Context ctx, applicationContext;
    MyCart myCart;

    /**
     * context is cast to MyCart here, so any other Context throws ClassCastException.
     */
    public RecyclerViewAdapter(ArrayList<cartProducts> medicineNameInCart, Context context, Context applicationContext) {
        this.adapterList = medicineNameInCart;
        this.ctx = context;
        this.myCart = (MyCart) context;
        this.applicationContext = applicationContext;
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.card_view_layout, viewGroup, false);

        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, final int i) {

        LocalDetector localDetector= new LocalDetector(applicationContext,"fonts/Times_New_Roman_Normal.ttf");
        LocalDetector medium= new LocalDetector(applicationContext,"fonts/Time Roman Bold.ttf");

        contactViewHolder.medicineTitle.setTypeface(medium.getTypeFace());
        contactViewHolder.qty.setTypeface(medium.getTypeFace());
        contactViewHolder.bt_changeQyt.setTypeface(medium.getTypeFace());
        contactViewHolder.bt_remove.setTypeface(medium.getTypeFace());
        contactViewHolder.textView.setTypeface(medium.getTypeFace());

        contactViewHolder.medicineTitle.setText(adapterList.get(i).getProblemName());
        // The medicine line is hidden when both names match, as for entries added from the detail
        // screen with the same name twice.
        if (!adapterList.get(i).getProblemName().equals(adapterList.get(i).getMedicineName())) {
            contactViewHolder.medicine.setVisibility(View.VISIBLE);
            contactViewHolder.medicine.setText(adapterList.get(i).getMedicineName());
        } else {
            contactViewHolder.medicine.setVisibility(View.GONE);
        }
        contactViewHolder.qty.setText(adapterList.get(i).getQuantity());


        // The dialog does not block, so this notifyDataSetChanged runs before any quantity is
        // saved; the reload after a save comes from dataChange.
        contactViewHolder.bt_changeQyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeQuantiryBox(adapterList.get(i).getProblemName());
                notifyDataSetChanged();
            }
        });

        // Deletes by problem name in the database only; this adapter's list changes when MyCart
        // refreshes.
        contactViewHolder.bt_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseAdapter da = new DatabaseAdapter(ctx);
                da.DeleteMedicine(adapterList.get(i).getProblemName());
                dataChange();
            }
        });

    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    /**
     * runOnUiThread runs the refresh at once when already on the main thread, where click handlers
     * run, and posts it otherwise.
     */
    private void dataChange() {

        myCart.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myCart.dataSetChange();
            }
        });
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView medicineTitle, medicine, qty,textView;
        Button bt_changeQyt, bt_remove;
        CardView cardView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            medicineTitle = itemView.findViewById(R.id.tv_problem);
            medicine = itemView.findViewById(R.id.tv_medicine);
            qty = itemView.findViewById(R.id.tv_qyt);
            textView = itemView.findViewById(R.id.textView) ;
            bt_changeQyt = itemView.findViewById(R.id.bt_changeQyt);
            bt_remove = itemView.findViewById(R.id.bt_remove);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    private void showChangeQuantiryBox(final String problemName) {

        final EditText input = new EditText(ctx);
        input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("Quantity");
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Buttons get null listeners here and real ones in onShow. getButton returns buttons only
        // after show, and a listener set on the button view replaces the built-in click that
        // always dismisses, so SAVE can stay open on empty input.
        final AlertDialog alertDialog = new AlertDialog.Builder(ctx)
                .setPositiveButton("SAVE", null)
                .setNeutralButton("CANCEL", null)
                .create();

        alertDialog.setView(input);
        alertDialog.setTitle("Enter Quantity");

        // Back presses and outside taps cannot close the dialog; only SAVE with text or CANCEL
        // can.
        alertDialog.setCancelable(false);

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Example: typing 4 calls updateData(problemName, "4"); an empty field
                        // stores nothing and keeps the dialog open.
                        if (!input.getText().toString().equals("")) {
                            DatabaseAdapter da = new DatabaseAdapter(ctx);
                            da.updateData(problemName, "" + input.getText());
                            alertDialog.dismiss();
                            dataChange();
                        }
                    }
                });

                Button button1 = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                button1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });

        alertDialog.show();

    }

    /**
     * Removes the first entry equal to each given item, skips items not present, and notifies
     * after each removal.
     */
    public void updateAdapter(ArrayList<cartProducts> mListItems) {

        for (cartProducts problemName : mListItems) {
            adapterList.remove(problemName);
            notifyDataSetChanged();
        }
    }
}
