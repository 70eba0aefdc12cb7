/*
 * Sends an application to open a store. inStore packs four form fields into a request map, posts
 * it through the shared Retrofit service, and reduces the reply to one of two view calls, success
 * or failed, each with a message. Unlike the other presenters in this package, it checks the reply
 * itself instead of handing the entity to the view.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.InStoreConstant;
import com.spring.spark.entity.ResultEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InStorePresenter implements InStoreConstant.Presenter{
    private InStoreConstant.View view;

    public InStorePresenter(InStoreConstant.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void inStore(String companyName, String name, String phone, String eMail) {
        // Form fields are renamed for the request: name is sent as applyerName and eMail as email,
        // and agentId is always sent with an empty value.
        HashMap<String,String> map = new HashMap<>();
        map.put("companyName",companyName);
        map.put("applyerName",name);
        map.put("phone",phone);
        map.put("email",eMail);
        map.put("agentId","");
        RetrofitUtil
                .initRequestURL()
                .applyInStore(map)
                .enqueue(new Callback<ResultEntity>() {
                    @Override
                    public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                        ResultEntity bean = response.body();
                        // Three outcomes: a body whose state equals Constant.VICTORY goes to
                        // success with the server message; any other state goes to failed with
                        // that message; a missing body, as on a non-success HTTP status, goes to
                        // failed with a fixed text.
                        if(bean!=null){
                            if(bean.getState() == Constant.VICTORY){
                                view.success(bean.getMessage());
                            }else{
                                view.failed(bean.getMessage());
                            }
                        }else{
                            view.failed("服务器异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultEntity> call, Throwable t) {
                        // The throwable is dropped and a fixed text is passed instead, so the view
                        // never sees the cause.
                        view.failed("服务器连接失败");
                    }
                });

    }
}
