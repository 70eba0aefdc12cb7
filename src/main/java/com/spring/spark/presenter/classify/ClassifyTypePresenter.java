/*
 * Serves the category screen with three independent Retrofit lookups: the top-level category
 * types, the child list under a parent id that the view supplies, and a member id resolved from a
 * scanned code. The constructor registers itself with the view first. Each method starts one async
 * call and sends the body to its own view callback, while every failure goes to the shared
 * loadFailed. Nothing orders the calls, though the list lookup relies on the view already knowing
 * which parent id to ask for.
 */
package com.spring.spark.presenter.classify;

import com.spring.spark.contract.classify.ClassifyTypeContract;
import com.spring.spark.entity.ClassifyListEntity;
import com.spring.spark.entity.ClassifyTypeEntity;
import com.spring.spark.entity.ErCodeEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassifyTypePresenter implements ClassifyTypeContract.Presenter {

    private ClassifyTypeContract.View view;

    public ClassifyTypePresenter(ClassifyTypeContract.View view) {
        this.view = view;

        // The view gets this presenter in the constructor, before any request can start.
        view.setPresenter(this);
    }

    @Override
    public void getTypeData() {
        HashMap<String, String> parameter = new HashMap<>();
        // The parent id is fixed to "0" here, while getListData reads it from the view, so
        // getTypeData always asks for the same top-level set.
        parameter.put("parentId", "0");

        Call<ClassifyTypeEntity> call = RetrofitUtil.initRequestURL().getClassifyType(parameter);

        call.enqueue(new Callback<ClassifyTypeEntity>() {
            @Override
            public void onResponse(Call<ClassifyTypeEntity> call, Response<ClassifyTypeEntity> response) {
                ClassifyTypeEntity entity = response.body();
                view.initTypeData(entity);
            }

            @Override
            public void onFailure(Call<ClassifyTypeEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getListData() {
        // The parent id is pulled from the view when the request is built, so the view's current
        // selection decides the list fetched; for example, a view returning "12" sends
        // parentId=12.
        String pid = view.setParameter();

        HashMap<String, String> parameter = new HashMap<>();
        // A null id from the view is put into the map as-is; this code does not check it.
        parameter.put("parentId", pid);

        Call<ClassifyListEntity> call = RetrofitUtil.initRequestURL().getClassifyList(parameter);

        call.enqueue(new Callback<ClassifyListEntity>() {
            @Override
            public void onResponse(Call<ClassifyListEntity> call, Response<ClassifyListEntity> response) {
                ClassifyListEntity entity = response.body();
                // A non-2xx reply still arrives here with a null body, which is passed on to the
                // view unchanged.
                view.initListData(entity);
            }

            @Override
            public void onFailure(Call<ClassifyListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getMemberIdByErcode(HashMap<String, String> parameter) {
        // Unlike the other two methods, the caller builds the whole parameter map, and it is sent
        // unchanged.
        Call<ErCodeEntity> call = RetrofitUtil.initRequestURL().getMemberIdByErcode(parameter);

        call.enqueue(new Callback<ErCodeEntity>() {
            @Override
            public void onResponse(Call<ErCodeEntity> call, Response<ErCodeEntity> response) {
                ErCodeEntity entity = response.body();
                view.getMemberIdByErcode(entity);
            }

            @Override
            public void onFailure(Call<ErCodeEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
}
