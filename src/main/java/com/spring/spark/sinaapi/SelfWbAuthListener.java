/*
 * Handles the Weibo SDK's authorization result and turns it into a login outcome for a
 * LoginCallBack supplied by the caller. On success it switches to the UI thread, stores a valid
 * token with AccessTokenKeeper, and then asks the backend through RetrofitUtil for the user
 * profile by token and uid. Cancel and SDK errors report loginFailed with "cancel" or "failed" and
 * show a toast. setLoginCallback has to be called before authorization finishes, because every
 * path calls the callback.
 */
package com.spring.spark.sinaapi;

import android.app.Activity;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.spring.spark.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelfWbAuthListener implements WbAuthListener {
    /**
     * Public and assigned on success before the validity check, so it can hold a token that was
     * never saved.
     */
    public Oauth2AccessToken mAccessToken;
    private Activity mActivity;
    private LoginCallBack callback;

    public SelfWbAuthListener(Activity context) {
        this.mActivity = context;
    }

    @Override
    public void onSuccess(Oauth2AccessToken token) {
        // Toasts and the token field are handled on the UI thread, whichever thread the SDK used
        // for this callback.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAccessToken = token;
                // An invalid session ends here: nothing is saved, shown or reported to the
                // callback.
                if (mAccessToken.isSessionValid()) {
                    // 保存 Token
                    AccessTokenKeeper.writeAccessToken(mActivity, mAccessToken);
                    Toast.makeText(mActivity, "授权成功", Toast.LENGTH_SHORT).show();
                    System.out.println(mAccessToken.getUid());
                    RetrofitUtil
                            .initRequestURL()
                            .getSinaUser(mAccessToken.getToken(), mAccessToken.getUid())
                            .enqueue(new Callback<SinaUserEntity>() {
                                @Override
                                public void onResponse(Call<SinaUserEntity> call, Response<SinaUserEntity> response) {
                                    // A null body or an error status goes to loginFailed.
                                    SinaUserEntity user = response.body();
                                    // Retrofit hands HTTP error statuses to onResponse rather than
                                    // onFailure, so the status has to be checked here.
                                    if (!response.isSuccessful() || user == null) {
                                        callback.loginFailed("failed");
                                        return;
                                    }
                                    callback.loginSuccess(user);
                                }

                                @Override
                                public void onFailure(Call<SinaUserEntity> call, Throwable t) {
                                    callback.loginFailed("failed");
                                }
                            });
                }

            }
        });
    }

    @Override
    public void cancel() {
        // The message "cancel" lets the callback tell a user cancel apart from the "failed" paths.
        callback.loginFailed("cancel");
        Toast.makeText(mActivity, "授权取消", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
        callback.loginFailed("failed");
        Toast.makeText(mActivity, errorMessage.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    public void setLoginCallback(LoginCallBack callback) {
        this.callback = callback;
    }

    public interface LoginCallBack {
        void loginSuccess(SinaUserEntity user);

        void loginFailed(String msg);
    }
}
