/*
 * Edits the user's nickname. The field starts with the intent's data extra, and the clear button
 * empties it. Save trims the text, rejects an empty result and sends it to the server; on success
 * it refreshes the user info and closes.
 */
package com.bj.rwkc.ui;

import android.text.TextUtils;

import com.norbenor.base.AppTitleActivity;
import com.norbenor.net3.BaseObserver;
import com.norbenor.net3.NewBaseBean;
import com.norbenor.net3.RxHelper;
import com.norbenor.utils.YToast;
import com.bj.rwkc.databinding.ActivityEditNicknameBinding;
import com.bj.rwkc.manager.UserManager;
import com.bj.rwkc.net.ApiFactory;

import java.util.HashMap;
import java.util.Map;

public class EditNicknameActivity extends AppTitleActivity<ActivityEditNicknameBinding> {


    @Override
    protected void initView() {
        TitleLayoutHelper.initTitle(viewBinding.title,"昵称");

        viewBinding.tvSave.setOnClickListener(view -> {
            uploadNickname();
        });

        viewBinding.ivClear.setOnClickListener(view -> {
            viewBinding.et.setText("");
        });

    }

    private void uploadNickname() {

        // Trimming makes whitespace-only input count as empty: "  " becomes "" and is rejected
        // with a toast before any request is sent.
        String nickname = viewBinding.et.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)){
            YToast.shortToast(getContext(),"请输入有效的昵称");
            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put("nickName", nickname);
        ApiFactory.getApiLoginService().nickuser(map)
                .compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<NewBaseBean<String>>() {
                    @Override
                    public void onSuccess(NewBaseBean<String> result) {
                        // Shows the server's msg, asks UserManager to refresh the user info and
                        // closes the screen.
                        YToast.shortToast(getContext(), result.msg);
                        UserManager.getInstance().refreshUserInfo();
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        // On failure the screen stays open with the entered text, so the user can
                        // retry.
                        YToast.shortToast(getContext(),msg);

                    }
                });
    }

    @Override
    protected void initData() {
        // With no data extra this is null, and setText(null) leaves the field empty.
        String data = getIntent().getStringExtra("data");

        viewBinding.et.setText(data);

    }
}
