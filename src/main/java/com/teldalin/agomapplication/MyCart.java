/*
 * Shows the stored cart in a RecyclerView and hands it on to the order flow. Each onResume rereads
 * three parallel arrays from DatabaseAdapter, switches between the list and an empty-state view,
 * and rebuilds the list and its adapter; dataSetChange reruns that rebuild. checkOut rereads names
 * and quantities and passes them to CustomerDetailsActivity as one text extra.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class MyCart extends AppCompatActivity{

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    Button bt_continue;
    DatabaseAdapter da;
    /**
     * prepareData returns this same list object into cart_products, so clearing cart_products at
     * the start of onResume also empties this list and keeps rows from doubling on each resume.
     */
    ArrayList<cartProducts> cartProductses = new ArrayList<cartProducts>();
    String[] medicineName ;
    String[] medicine;
    String[] qyt;
    TextView tv_empty;
    ArrayList cart_products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

    }

    @Override
    protected void onResume() {

        if(cart_products != null)
        cart_products.clear();

        da = new DatabaseAdapter(MyCart.this);
        medicineName=da.getMedicineNameListData();
        medicine=da.getMedicineListData();
        qyt=da.getMedicineQuantityListData();
        recyclerView = findViewById(R.id.recyclerView);
        tv_empty = findViewById(R.id.empty_view);

        // An empty medicine array shows empty_view and hides the list; one or more entries do the
        // reverse.
        if(medicine.length > 0)
        {
            tv_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        LocalDetector objectLocalNormal = new LocalDetector(getApplicationContext(),"fonts/Times_New_Roman_Normal.ttf");
        LocalDetector objectLocalBold = new LocalDetector(getApplicationContext(),"fonts/Time Roman Bold.ttf");

        bt_continue  = findViewById(R.id.buttonContinue);
        bt_continue.setTypeface(objectLocalBold.getTypeFace());

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        cart_products = prepareData();
        adapter = new RecyclerViewAdapter(cart_products,MyCart.this,getApplicationContext());
        recyclerView.setAdapter(adapter);

        super.onResume();
    }

    /**
     * Appends one cartProducts per index of medicine, pairing medicine[i] with medicineName[i] and
     * qyt[i], so the other two arrays must be at least as long as medicine.
     */
    private ArrayList prepareData() {

        for (int i=0 ; i<medicine.length ;i++)
        {
            cartProducts problem = new cartProducts();
            problem.setProblemName(medicine[i]);
            problem.setMedicineName(medicineName[i]);
            problem.setQuantity(qyt[i]);
            cartProductses.add(problem);
        }
        return cartProductses;
    }

    /**
     * Needs onResume to have run once, because it clears cart_products without a null check; it
     * then repeats the whole database read and adapter setup.
     */
    public void dataSetChange()
    {
            cart_products.clear();
            onResume();
    }

    /**
     * Has the public void (View) shape that an android:onClick handler needs.
     */
    public void checkOut(View v)
    {
        callOrderActivity();
    }

    /**
     * Rereads the database rather than using the cart list; names {X, Y} with quantities {2, 1}
     * give "X (Qyt: 2)\nY (Qyt: 1)\n", and an empty cart gives an empty string.
     */
    private void callOrderActivity() {

        Intent intent;
        intent = new Intent(MyCart.this,CustomerDetailsActivity.class);


        String problemname;
        problemname = "";
        String[] problem_name = da.getMedicineNameListData();
        String[] problem_quantity = da.getMedicineQuantityListData();

        for (int i = 0; i < problem_name.length; i++) {
            problemname = problemname + problem_name[i] + " (Qyt: " + problem_quantity[i] + ")" + "\n" ;
        }

        intent.putExtra("problemName",problemname);
        startActivity(intent);
    }
}
