/*
 * Supplies the demo view with data. load posts a fixed form through Retrofit and passes the
 * returned mobile to loadSuccess. loadDate builds five local items and hands them over at once.
 * The constructor registers itself with the view, so building it is enough to wire the pair.
 */
package com.spring.spark.ui.demo;

import com.spring.spark.entity.ClassifyTypeEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemoPresenter implements DemoContract.Presenter {
    private DemoContract.View view;

    /**
     * Calling view.setPresenter here gives the view its presenter as soon as the presenter exists;
     * the view must be non-null.
     */
    public DemoPresenter(DemoContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void load() {
        // The keys must match the fields that getPathString sends; the inline notes mark pwd and
        // registrationID as required to be non-empty.
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", "13000000000");
        map.put("pwd", "PASSWORD_PLACEHOLDER");   //密码不能为空
        map.put("code", "");
        map.put("registrationID", "13000000000");   //注册ID不能为空
        map.put("registrationType", "android");
        RetrofitUtil.initRequestURL().getPathString(map).enqueue(new Callback<DemoEntity>() {
            @Override
            public void onResponse(Call<DemoEntity> call, Response<DemoEntity> response) {
                DemoEntity result = response.body();
                // A reply without a body or a nested entity is ignored.
                if (result == null || result.getEntity() == null) {
                    return;
                }
                // Reached only when both the body and its entity are present; of the reply, only
                // the mobile field is passed on.
                view.loadSuccess(result.getEntity().getMobile());
            }

            @Override
            public void onFailure(Call<DemoEntity> call, Throwable t) {
                // Failures are only printed; the view gets no callback.
                System.out.println(call);
            }
        });
    }

    @Override
    public void loadDate() {
        // Each call builds a fresh list of five items named "aaaaa" and delivers it synchronously
        // on the caller's thread.
        List<ClassifyTypeEntity.DataBean> dataBeanList = new ArrayList<ClassifyTypeEntity.DataBean>();
        for (int i=0;i<5;i++){
            ClassifyTypeEntity.DataBean dataBean = new ClassifyTypeEntity.DataBean();
            dataBean.setName("aaaaa");
            dataBeanList.add(dataBean);
        }
        view.loadDateSuccess(dataBeanList);
    }
}
