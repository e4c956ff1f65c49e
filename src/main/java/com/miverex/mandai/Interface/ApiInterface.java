/*
 * Declares the Retrofit endpoints the app calls for members, materials, dashboard figures,
 * payments, receipts and cheques. No method carries its own path: each takes the endpoint through
 * @Url at call time, and Retrofit resolves a relative one against its base URL. Reads are GETs
 * with optional query filters. Deletes and the material edit are form-encoded POSTs whose fields
 * name the row to change. Each returned Call parses the body into the Model classes and runs once,
 * by execute or enqueue; clone it to retry.
 */
package com.miverex.mandai.Interface;

import com.miverex.mandai.Model.Delete_Cheque_Model;
import com.miverex.mandai.Model.Delete_Farmer_Model;
import com.miverex.mandai.Model.Delete_Material_Model;
import com.miverex.mandai.Model.Delete_Payment_Model;
import com.miverex.mandai.Model.Delete_Receipt_Model;
import com.miverex.mandai.Model.Edit_Material_Model;
import com.miverex.mandai.Model.GetBuyerModel;
import com.miverex.mandai.Model.GetChequeModel;
import com.miverex.mandai.Model.GetDashboardModel;
import com.miverex.mandai.Model.GetFarmerModel;
import com.miverex.mandai.Model.GetMaterialModel;
import com.miverex.mandai.Model.GetPaymentModel;
import com.miverex.mandai.Model.GetReceiptModel;
import com.miverex.mandai.Model.GetSalerModel;
import com.miverex.mandai.Model.GetTraderModel;
import com.miverex.mandai.Model.GetTransporterModel;
import com.miverex.mandai.Model.GetUnitCodeModel;
import com.miverex.mandai.Model.Model_get_order_list;
import com.miverex.mandai.Model.Model_quick_data;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * Posts page and member_id as form fields, and parses the body as a single
     * GetFarmerModel.Farmer rather than the GetFarmerModel wrapper. Because page is an int, it is
     * always sent, 0 included.
     */
    @FormUrlEncoded
    @POST()
    Call<GetFarmerModel.Farmer> getUserTransaction(
            @Url String url,
            @Field("page") int page,
            @Field("member_id") String member_id
    );
    @GET()
    Call<Model_get_order_list> getProductList(@Url String url);

    /**
     * The date goes out as ?date=...; Retrofit drops a query parameter whose value is null, so
     * passing null sends the request with no date.
     */
    @GET()
    Call<Model_quick_data> getQuickList(@Url String url, @Query("date") String date);

    @GET()
    Call<GetTraderModel> getTraderList( @Url String url);

    @GET()
    Call<GetUnitCodeModel> getUnitCode(@Url String url);

    @GET()
    Call<GetMaterialModel> getMaterialList( @Url String url);

    /**
     * material_id travels in the form body, not the URL, under the same key Edit_Material_Model
     * reads back.
     */
    @FormUrlEncoded
    @POST
    Call<Delete_Material_Model> deleteMaterialItem(
            @Url String url,
            @Field("material_id") String material_id
    );
    @FormUrlEncoded
    @POST()
    Call<Edit_Material_Model> editMaterialItem(
            @Url String url,
            @Field("material_id") String material_id,
            @Field("material_name") String material_name, @Field("material_unit_id")String material_unit_id, @Field("material_comission") String material_comission, @Field("material_porterage") String material_porterage, @Field("material_bharai") String material_bharai,@Field("material_weighting") String material_weighting, @Field("material_freight") String material_freight
    );

    /**
     * getMemberList, getDateList and getFarmerList share one shape and response type; only the url
     * passed in decides which endpoint answers.
     */
    @GET
    Call<GetFarmerModel> getMemberList(@Url String url);


    @GET
    Call<GetFarmerModel> getDateList(@Url String url);

    @GET
    Call<GetFarmerModel> getFarmerList(@Url String url);

    /**
     * getBuyerList and getBankList are identical apart from their names: both send type as a query
     * parameter and parse GetBuyerModel, so the url and the type value pick the list.
     */
    @GET
    Call<GetBuyerModel> getBuyerList(@Url String url, @Query("type") String type);

    @GET
    Call<GetBuyerModel> getBankList(@Url String url, @Query("type") String type);

    @GET
    Call<GetDashboardModel> getDashboardList(
            @Url String url, @Query("type") String type);

    /**
     * The three dashboard date queries share one shape: each sends a single date parameter and
     * reads GetDashboardModel, and the url picks which figures come back.
     */
    @GET
    Call<GetDashboardModel> getDashboardSaleDate(
            @Url String url, @Query("date") String date);

    @GET
    Call<GetDashboardModel> getDashboardPurchaseDate(
            @Url String url, @Query("date") String date);

    @GET
    Call<GetDashboardModel> getDashboardRojmelDate(
            @Url String url, @Query("date") String date);
    @GET
    Call<GetPaymentModel> getBankExpenceList(@Url String url);

    /**
     * Sends the same type query as getBankList, but parses the body as GetFarmerModel instead of
     * GetBuyerModel.
     */
    @GET
    Call<GetFarmerModel> getBankList1(@Url String url, @Query("type") String type);

    @GET
    Call<GetSalerModel> getSalerList(@Url String url);

    @GET
    Call<GetBuyerModel> getExpenceMemberList(@Url String url);

    @GET
    Call<GetFarmerModel> getExpenceMemberList1(@Url String url);

    /**
     * Each delete call posts one id field (member_id, receipt_id, payment_id or CD_id) and returns
     * a small status model; nothing here checks the id before it is sent.
     */
    @FormUrlEncoded
    @POST()
    Call<Delete_Farmer_Model> deleteFarmerItem(
            @Url String url,
            @Field("member_id") String member_id
    );

    @FormUrlEncoded
    @POST()
    Call<Delete_Receipt_Model> deleteReciptItem(
            @Url String url,
            @Field("receipt_id") String receipt_id
    );

    @FormUrlEncoded
    @POST()
    Call<Delete_Payment_Model> deletePaymentItem(
            @Url String url,
            @Field("payment_id") String payment_id
    );

    @FormUrlEncoded
    @POST()
    Call<Delete_Cheque_Model> deleteChequeItem(
            @Url String url,
            @Field("CD_id") String CD_id
    );

    @GET
    Call<GetChequeModel> getChequeList(@Url String url);

    /**
     * Both range bounds go as query parameters, and either may be null to leave that bound off.
     */
    @GET
    Call<GetPaymentModel> getPaymentList(@Url String url,@Query("from_date") String from_date,@Query("to_date") String to_date);

    @GET
    Call<GetReceiptModel> getReceiptList(@Url String url,@Query("from_date") String from_date,@Query("to_date") String to_date);

    @GET
    Call<GetTransporterModel> getTransporterList(@Url String url);

}
