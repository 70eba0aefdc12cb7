/*
 * Declares the app's backend calls for Retrofit. RetrofitUtil.initRequestURL builds the
 * implementation with a Gson converter, so every @Body object or map is written as JSON and every
 * reply is parsed into the declared entity class. Paths have no leading slash, so they resolve
 * under the base URL's own path; a leading slash would drop that path. Each method only builds a
 * Call, and nothing is sent until execute or enqueue runs. A Call runs once, so a retry needs
 * clone.
 */
package com.spring.spark.utils;

import com.spring.spark.entity.AlipayEntity;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CategoryTypeListEntity;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.entity.ClassifyListEntity;
import com.spring.spark.entity.ClassifyTypeEntity;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.DefaultAddressEntity;
import com.spring.spark.entity.DetailsArticleEntity;
import com.spring.spark.entity.DiscussMerchantEntity;
import com.spring.spark.entity.DistributionEntity;
import com.spring.spark.entity.EditorAddressEntity;
import com.spring.spark.entity.ErCodeEntity;
import com.spring.spark.entity.EvaluateListEntity;
import com.spring.spark.entity.GoodsCollectionEntity;
import com.spring.spark.entity.GoodsDetailsEntity;
import com.spring.spark.entity.GoodsSKUChooseEntity;
import com.spring.spark.entity.GoodsSKUEntity;
import com.spring.spark.entity.GroupListEntity;
import com.spring.spark.entity.IntegralListEntity;
import com.spring.spark.entity.LogisticsListEntity;
import com.spring.spark.entity.ManagerAddressEntity;
import com.spring.spark.entity.MerchantDetailEntity;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.entity.MerchantMenuEntity;
import com.spring.spark.entity.OrderDetailEntity;
import com.spring.spark.entity.OrderGoodsDetailEntity;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.entity.OrderServiceEntity;
import com.spring.spark.entity.RecommendTypeEntity;
import com.spring.spark.entity.RefundDetailEntity;
import com.spring.spark.entity.RefundRecordEntity;
import com.spring.spark.entity.RegisterEntity;
import com.spring.spark.entity.ResetPwdEntity;
import com.spring.spark.entity.ResultEntity;
import com.spring.spark.entity.SelfBusinSuperEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.entity.ShopCollectionEntity;
import com.spring.spark.entity.ShopPaymentEntity;
import com.spring.spark.entity.ShoppingOrderEntity;
import com.spring.spark.entity.StorePayOrderInfoEntity;
import com.spring.spark.entity.SubmitOrderEntitiy;
import com.spring.spark.entity.UserCenterEntity;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.entity.VerificationCodeEntity;
import com.spring.spark.entity.VersionEntity;
import com.spring.spark.sinaapi.SinaUserEntity;
import com.spring.spark.ui.demo.DemoEntity;
import com.spring.spark.wxapi.WXPayEntity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 后台接口（Retrofit）：每个接口 POST 到与方法同名的路径，参数以 JSON 请求体发送；
 * getSinaUser 为微博用户信息接口。通过 RetrofitUtil.initRequestURL() 获取。
 */
public interface ApiService {

    /**
     * Request and reply share UserInfoEntity: the caller's filled-in object becomes the body, and
     * the answer arrives as a separate instance.
     */
    @POST("getlogin")
    Call<UserInfoEntity> getlogin(@Body UserInfoEntity entity);

    /**
     * Map bodies are written as a flat JSON object of string pairs. Key names are not checked at
     * compile time, so a misspelt key is still sent.
     */
    @POST("queryUserByUnoinId")
    Call<UserInfoEntity> queryUserByUnoinId(@Body HashMap<String, String> map);

    /**
     * getSendCode, checkCode and appBind all parse their replies into VerificationCodeEntity,
     * whichever body form they send.
     */
    @POST("getSendCode")
    Call<VerificationCodeEntity> getSendCode(@Body VerificationCodeEntity entity);

    @POST("checkCode")
    Call<VerificationCodeEntity> checkCode(@Body HashMap<String, String> map);

    @POST("appBind")
    Call<VerificationCodeEntity> appBind(@Body HashMap<String, String> map);

    /**
     * getEditPwd sends a ResetPwdEntity while editPayPwd sends a map, yet both replies parse as
     * ResetPwdEntity.
     */
    @POST("getEditPwd")
    Call<ResetPwdEntity> getEditPwd(@Body ResetPwdEntity entity);

    @POST("editPayPwd")
    Call<ResetPwdEntity> editPayPwd(@Body HashMap<String, String> map);

    /**
     * Same pattern as getlogin: a UserCenterEntity goes out and a new one comes back.
     */
    @POST("getUserInfo")
    Call<UserCenterEntity> getUserInfo(@Body UserCenterEntity entity);

    /**
     * getUserErCode and getMemberIdByErcode share ErCodeEntity as their reply class.
     */
    @POST("getUserErCode")
    Call<ErCodeEntity> getUserErCode(@Body HashMap<String, String> map);

    @POST("getMemberIdByErcode")
    Call<ErCodeEntity> getMemberIdByErcode(@Body HashMap<String, String> map);

    /**
     * This reply is parsed as AlipayEntity, the same class that toAlipay and toShopAlipay use.
     */
    @POST("signReturn")
    Call<AlipayEntity> signReturn(@Body HashMap<String, String> map);

    /**
     * ServiceMessageEntity serves here as both body and reply; many later calls reuse it as their
     * reply type.
     */
    @POST("getAgentApply")
    Call<ServiceMessageEntity> getAgentApply(@Body ServiceMessageEntity entity);

    @POST("applyInStore")
    Call<ResultEntity> applyInStore(@Body HashMap<String, String> map);

    @POST("getPersonalData")
    Call<DistributionEntity> getPersonalData(@Body DistributionEntity entity);

    @POST("getAcountList")
    Call<IntegralListEntity> getAcountList(@Body HashMap<String, String> map);

    @POST("register")
    Call<RegisterEntity> register(@Body HashMap<String, String> map);

    /**
     * getCmsList sends a BannerListEntity and getCmsListNews sends a map; both replies are
     * BannerListEntity.
     */
    @POST("getCmsList")
    Call<BannerListEntity> getCmsList(@Body BannerListEntity entity);

    @POST("getCmsListNews")
    Call<BannerListEntity> getCmsListNews(@Body HashMap<String, String> map);

    /**
     * DetailsArticleEntity is both the body and the reply.
     */
    @POST("getCmsDetail")
    Call<DetailsArticleEntity> getCmsDetail(@Body DetailsArticleEntity entity);

    @POST("getClassifyType")
    Call<ClassifyTypeEntity> getClassifyType(@Body HashMap<String, String> map);

    @POST("getClassifyList")
    Call<ClassifyListEntity> getClassifyList(@Body HashMap<String, String> map);

    @POST("getGoodsList")
    Call<ClassifyGoodsListEntity> getGoodsList(@Body HashMap<String, String> map);

    @POST("getChildCategoryList")
    Call<RecommendTypeEntity> getChildCategoryList(@Body HashMap<String, String> map);

    @POST("getSelfMchCategoryList")
    Call<SelfBusinSuperEntity> getSelfMchCategoryList(@Body HashMap<String, String> map);

    @POST("getSelfMchTJCategoryList")
    Call<CategoryTypeListEntity> getSelfMchTJCategoryList(@Body HashMap<String, String> map);

    @POST("getGoodsDetail")
    Call<GoodsDetailsEntity> getGoodsDetail(@Body HashMap<String, String> map);

    @POST("getEvaluateList")
    Call<EvaluateListEntity> getEvaluateList(@Body HashMap<String, String> map);

    /**
     * getGoodsSku and getChooseGoodsSku parse into two distinct reply classes, GoodsSKUEntity and
     * GoodsSKUChooseEntity.
     */
    @POST("getGoodsSku")
    Call<GoodsSKUEntity> getGoodsSku(@Body HashMap<String, String> map);

    @POST("getChooseGoodsSku")
    Call<GoodsSKUChooseEntity> getChooseGoodsSku(@Body HashMap<String, String> map);

    /**
     * saveShoppingCart, getMchEvaluate, getEditCountShoppingCart, getDeleteShoppingCart,
     * getManageAddr, getShAddrInfo, getEvaluate, getReturnOrder and toShopJifenpay reply with
     * ServiceMessageEntity, as getAgentApply does.
     */
    @POST("saveShoppingCart")
    Call<ServiceMessageEntity> saveShoppingCart(@Body HashMap<String, String> map);

    /**
     * getMchList sends a MerchantListEntity and getMchNewList sends a map; both replies parse into
     * MerchantListEntity.
     */
    @POST("getMchList")
    Call<MerchantListEntity> getMchList(@Body MerchantListEntity entity);

    @POST("getMchNewList")
    Call<MerchantListEntity> getMchNewList(@Body HashMap<String, String> map);

    @POST("getMchCategoryList")
    Call<MerchantMenuEntity> getMchCategoryList(@Body HashMap<String, String> map);

    @POST("getMchDetail")
    Call<MerchantDetailEntity> getMchDetail(@Body HashMap<String, String> map);

    @POST("getMchEvaluateList")
    Call<DiscussMerchantEntity> getMchEvaluateList(@Body HashMap<String, String> map);

    @POST("getMchEvaluate")
    Call<ServiceMessageEntity> getMchEvaluate(@Body HashMap<String, String> map);

    /**
     * setCollectionData and getCollectionStatus share CollectionEntity as their reply class.
     */
    @POST("setCollectionData")
    Call<CollectionEntity> setCollectionData(@Body HashMap<String, String> map);

    @POST("getCollectionStatus")
    Call<CollectionEntity> getCollectionStatus(@Body HashMap<String, String> map);

    /**
     * Product and shop collection lists parse into separate classes, GoodsCollectionEntity and
     * ShopCollectionEntity.
     */
    @POST("getProductCollectionData")
    Call<GoodsCollectionEntity> getProductCollectionData(@Body HashMap<String, String> map);

    @POST("getShopCollectionData")
    Call<ShopCollectionEntity> getShopCollectionData(@Body HashMap<String, String> map);

    @POST("getShoppingCartList")
    Call<GroupListEntity> getShoppingCartList(@Body HashMap<String, String> map);

    @POST("getEditCountShoppingCart")
    Call<ServiceMessageEntity> getEditCountShoppingCart(@Body HashMap<String, String> map);

    @POST("getDeleteShoppingCart")
    Call<ServiceMessageEntity> getDeleteShoppingCart(@Body HashMap<String, String> map);

    /**
     * An Object-valued map lets values be lists or nested maps, which Gson writes as nested JSON
     * arrays and objects instead of strings.
     */
    @POST("getShoppingCartSubList")
    Call<ShoppingOrderEntity> getShoppingCartSubList(@Body HashMap<String, Object> map);

    @POST("getDefaultAddr")
    Call<DefaultAddressEntity> getDefaultAddr(@Body HashMap<String, String> map);

    /**
     * Takes the same Object-valued map as getShoppingCartSubList, so nested values keep their JSON
     * structure.
     */
    @POST("saveOrder")
    Call<SubmitOrderEntitiy> saveOrder(@Body HashMap<String, Object> map);

    /**
     * ManagerAddressEntity is both the body and the reply.
     */
    @POST("getShAddrList")
    Call<ManagerAddressEntity> getShAddrList(@Body ManagerAddressEntity entity);

    @POST("getManageAddr")
    Call<ServiceMessageEntity> getManageAddr(@Body HashMap<String, String> map);

    @POST("getAddrById")
    Call<EditorAddressEntity> getAddrById(@Body HashMap<String, String> map);

    @POST("getShAddrInfo")
    Call<ServiceMessageEntity> getShAddrInfo(@Body HashMap<String, String> map);

    @POST("getOrderList")
    Call<OrderListEntity> getOrderList(@Body HashMap<String, String> map);

    /**
     * getOrderList and getOrderDetail reply with different classes, so list data and detail data
     * parse separately.
     */
    @POST("getOrderDetail")
    Call<OrderDetailEntity> getOrderDetail(@Body HashMap<String, String> map);

    /**
     * getCancelOrder, getDeleteOrder and getReceiveOrder all reply with OrderServiceEntity.
     */
    @POST("getCancelOrder")
    Call<OrderServiceEntity> getCancelOrder(@Body HashMap<String, String> map);

    @POST("getDeleteOrder")
    Call<OrderServiceEntity> getDeleteOrder(@Body HashMap<String, String> map);

    @POST("getReceiveOrder")
    Call<OrderServiceEntity> getReceiveOrder(@Body HashMap<String, String> map);

    @POST("getlogisticsQuery")
    Call<LogisticsListEntity> getlogisticsQuery(@Body HashMap<String, String> map);

    @POST("getEvaluate")
    Call<ServiceMessageEntity> getEvaluate(@Body HashMap<String, String> map);

    @POST("getOrderGoodsDetail")
    Call<OrderGoodsDetailEntity> getOrderGoodsDetail(@Body HashMap<String, String> map);

    @POST("getReturnOrder")
    Call<ServiceMessageEntity> getReturnOrder(@Body HashMap<String, String> map);

    @POST("getOrderReturnList")
    Call<RefundRecordEntity> getOrderReturnList(@Body HashMap<String, String> map);

    @POST("getOrderReturnGoodsDetail")
    Call<RefundDetailEntity> getOrderReturnGoodsDetail(@Body HashMap<String, String> map);

    /**
     * toAlipay and toShopAlipay reply with AlipayEntity; toWechatpay and toShopWechatpay reply
     * with WXPayEntity.
     */
    @POST("toAlipay")
    Call<AlipayEntity> toAlipay(@Body HashMap<String, String> map);

    @POST("toWechatpay")
    Call<WXPayEntity> toWechatpay(@Body HashMap<String, String> map);

    @POST("toShopAlipay")
    Call<AlipayEntity> toShopAlipay(@Body HashMap<String, String> map);

    @POST("toShopWechatpay")
    Call<WXPayEntity> toShopWechatpay(@Body HashMap<String, String> map);

    /**
     * ShopPaymentEntity is both the body and the reply.
     */
    @POST("getPayInShopList")
    Call<ShopPaymentEntity> getPayInShopList(@Body ShopPaymentEntity entity);

    @POST("getOrderInfo")
    Call<StorePayOrderInfoEntity> getOrderInfo(@Body HashMap<String, String> map);

    /**
     * This is the only GET here, so it sends no body. Retrofit appends the two values as
     * URL-encoded access_token and uid query parameters, and a null value leaves its parameter
     * out. The relative path resolves against the same base URL as every other call.
     */
    @GET("2/users/show.json")
    Call<SinaUserEntity> getSinaUser(@Query("access_token") String accessToken, @Query("uid") String uid);

    @POST("getPathString")
    Call<DemoEntity> getPathString(@Body HashMap<String, String> map);

    /**
     * UpdateManager sends the installed versionCode under the key versionCode and compares the
     * reply's data versionCode with it.
     */
    @POST("getVersion")
    Call<VersionEntity> getVersion(@Body HashMap<String, String> map);

    @POST("toShopJifenpay")
    Call<ServiceMessageEntity> toShopJifenpay(@Body HashMap<String, String> map);
}
