/*
 * Builds flat catalogues of every product by joining five category lists in one fixed order:
 * other, senior citizens, beauty care, young mothers and kids, and women's health. Names and
 * descriptions come from the given context's string resources, and image ids come from the public
 * arrays. Index i of the three returned arrays describes the same product only while each string
 * array matches its image array in length and order. Each getter refills its own working list and
 * returns a new typed array copy.
 */
package com.teldalin.agomapplication.helper;

import android.content.Context;

import com.teldalin.agomapplication.R;

import java.util.ArrayList;
import java.util.Arrays;

public class AllProducts {

    private Context context;
    private ArrayList<String> allProductsName, allProductsDescription;
    private ArrayList<Integer> allProductsId;


    /**
     * Fifteen ids that form the first block of the combined list. Mahilamrut, chapala and
     * keshranjana appear in more than one array, so in getAllProductsId a drawable id does not
     * identify a single product.
     */
    public Integer[] imageIdOtherProduct = {R.drawable.ashmari,R.drawable.pachansudha,R.drawable.balavardhini,R.drawable.sudanti, R.drawable.shama, R.drawable.sushama, R.drawable.agom_product, R.drawable.gavambu, R.drawable.stambhana, R.drawable.sukhada, R.drawable.kondana, R.drawable.mehari, R.drawable.chaina, R.drawable.nasyamrut, R.drawable.abhisari};
    public Integer[] imageIdYoungMotherAndKids = {R.drawable.payada, R.drawable.balada, R.drawable.ramban, R.drawable.krumina, R.drawable.subala, R.drawable.mahilamrut,R.drawable.kaphana};
    public Integer[] imageIdSeniorCitizen = {R.drawable.vatnashak, R.drawable.sandhishodhana,R.drawable.trunamrut};
    public Integer[] imageIdBeautyCare = {R.drawable.keshranjana, R.drawable.krushnakesha,R.drawable.niramay,R.drawable.chapala};
    public Integer[] imageIdWomenHealth={R.drawable.mahilamrut,R.drawable.chapala,R.drawable.keshranjana};

    public AllProducts(Context context) {
        this.context = context;

        allProductsName = new ArrayList<>();
        allProductsDescription = new ArrayList<>();
        allProductsId = new ArrayList<>();
    }

    public String[] getAllProductsName() {
        // Cleared first so that repeated calls rebuild the list instead of appending the resources
        // again.
        allProductsName.clear();

        allProductsName.addAll(Arrays.asList(context.getResources().getStringArray(R.array.otherProductList)));
        allProductsName.addAll(Arrays.asList(context.getResources().getStringArray(R.array.seniorCitizonsProductList)));
        allProductsName.addAll(Arrays.asList(context.getResources().getStringArray(R.array.beautyCareProductList)));
        allProductsName.addAll(Arrays.asList(context.getResources().getStringArray(R.array.youngMothersAndKidsProductList)));
        allProductsName.addAll(Arrays.asList(context.getResources().getStringArray(R.array.womensHealthProductList)));

        // toArray gives an Object[]. copyOf with String[].class turns it into a String[] that the
        // caller can change without touching the internal list.
        return Arrays.copyOf(allProductsName.toArray(), allProductsName.size(), String[].class);
    }

    public String[] getAllProductsDetails() {
        allProductsDescription.clear();

        allProductsDescription.addAll(Arrays.asList(context.getResources().getStringArray(R.array.otherProductDescriptionList)));
        allProductsDescription.addAll(Arrays.asList(context.getResources().getStringArray(R.array.seniorCitizonsProductDescriptionList)));
        allProductsDescription.addAll(Arrays.asList(context.getResources().getStringArray(R.array.beautyCareProductDescriptionList)));
        allProductsDescription.addAll(Arrays.asList(context.getResources().getStringArray(R.array.youngMothersAndKidsProductDescriptionList)));
        allProductsDescription.addAll(Arrays.asList(context.getResources().getStringArray(R.array.womensHealthProductDescriptionList)));

        return Arrays.copyOf(allProductsDescription.toArray(), allProductsDescription.size(), String[].class);
    }

    public Integer[] getAllProductsId() {
        // Cleared for the same reason as the name list, so a second call still returns exactly the
        // current contents of the five arrays.
        allProductsId.clear();

        // Appended in the same category order as the string getters, not in field declaration
        // order. With 15, 3, 4, 7 and 3 entries the result holds 32 ids; for example, index 15 is
        // vatnashak and index 22 is payada.
        allProductsId.addAll(Arrays.asList(imageIdOtherProduct));
        allProductsId.addAll(Arrays.asList(imageIdSeniorCitizen));
        allProductsId.addAll(Arrays.asList(imageIdBeautyCare));
        allProductsId.addAll(Arrays.asList(imageIdYoungMotherAndKids));
        allProductsId.addAll(Arrays.asList(imageIdWomenHealth));

        return Arrays.copyOf(allProductsId.toArray(), allProductsId.size(), Integer[].class);
    }


}
