/*
 * Category screen with a list of top-level types on the left and, under a banner header, a list of
 * their children on the right. A presenter loads the types, and the fragment then selects the
 * first one. Each selection stores the type's id, which the presenter reads back through
 * setParameter, and asks the presenter for that type's children. The top bar starts a QR scan
 * whose text is sent to the presenter, and the presenter's answer either opens phone registration
 * with the returned data as upper id or shows a warning.
 */
package com.spring.spark.ui.classify;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.classify.ClassifyTypeContract;
import com.spring.spark.entity.ClassifyListEntity;
import com.spring.spark.entity.ClassifyTypeEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ErCodeEntity;
import com.spring.spark.presenter.classify.ClassifyTypePresenter;
import com.spring.spark.ui.MyCaptureActivity;
import com.spring.spark.ui.home.SearchActivity;
import com.spring.spark.ui.register.RegisterPhoneActivity;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Package: com.spring.spark.ui.classify
 * @Description: 分类fragment, Scan the QR code
 */
public class ClassifyFragment extends Fragment implements View.OnClickListener, ClassifyTypeContract.View {
    private View view;
    /**
     * True until the banner header is first added, so it is attached to the right list at most
     * once.
     */
    private boolean hasHead = true;
    private LinearLayout mLayoutScan, mLayoutSearch, mLayoutMessage;
    private ListView listViewType, listContainer;
    private ClassifyTypeAdapter typeAdapter;
    private ClassifyResultAdapter resultAdapter;
    private View headView = null;
    private ImageView imagClassHead;
    private ClassifyTypeContract.Presenter presenter;
    /**
     * Holds the selected type's id as parent id; it is what the presenter reads back through
     * setParameter.
     */
    private CommonalityEntity commonality;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_classify, container, false);
        // Must run before getData, since the presenter reads the parent id from commonality
        // through setParameter.
        setCommonality();
        initView(view);
        getData();
        return view;
    }

    private void setCommonality() {
        commonality = new CommonalityEntity();
        // Stays an empty parent id until a type is selected.
        commonality.setParentId("");
    }

    private void initView(View view) {
        listViewType = (ListView) view.findViewById(R.id.listview_type);
        listContainer = (ListView) view.findViewById(R.id.listview_container);
        mLayoutScan = (LinearLayout) view.findViewById(R.id.layout_scan);
        mLayoutSearch = (LinearLayout) view.findViewById(R.id.layout_search);
        mLayoutMessage = (LinearLayout) view.findViewById(R.id.layout_message);
        // Inflated once here and reused as the header for every children load.
        headView = getActivity().getLayoutInflater().inflate(R.layout.item_listview_banner, null);
        imagClassHead = (ImageView) headView.findViewById(R.id.imag_class_head);

        mLayoutMessage.setOnClickListener(this);
        mLayoutScan.setOnClickListener(this);
        mLayoutSearch.setOnClickListener(this);
    }

    private void getData() {
        presenter = new ClassifyTypePresenter(this);
        presenter.getTypeData();
    }

    @Override
    public void initTypeData(ClassifyTypeEntity list) {
        ((BaseActivity) getActivity()).showProgressDialog("正在加载...");
        if (!Utils.isStringEmpty(list.getData())) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            typeAdapter = new ClassifyTypeAdapter(getActivity());
            typeAdapter.setData(list.getData());
            listViewType.setAdapter(typeAdapter);
            listViewType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ClassifyTypeEntity.DataBean entity = (ClassifyTypeEntity.DataBean) typeAdapter.getItem(position);
                    // Stored before getListData below so the presenter's request uses this type's
                    // id.
                    commonality.setParentId(entity.getId());
                    int firstindex = listViewType.getFirstVisiblePosition();
                    int lastindex = listViewType.getLastVisiblePosition();
                    // Centers the tapped row: with first 0 and last 9, the difference 9 is odd and
                    // gives 4, so tapping position 6 scrolls position 2 to the top and leaves 6
                    // near the middle; an even difference such as 8 gives 8 / 2 - 1 = 3.
                    int linstindex = (lastindex - firstindex) % 2 == 1 ? (lastindex - firstindex) / 2 : (lastindex - firstindex) / 2 - 1;
                    listViewType.smoothScrollToPositionFromTop(position - linstindex + firstindex, 0);

                    typeAdapter.setSelectItem(position);
                    presenter.getListData();
                }
            });
            // Simulates a tap on row 0 with no view, which stores the first type's id and triggers
            // the first children load.
            listViewType.performItemClick(null, 0, 0);//默认选中第一项
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void initListData(ClassifyListEntity list) {
        ((BaseActivity) getActivity()).showProgressDialog("正在加载...");
        if (!Utils.isStringEmpty(list.getData())) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            // The header goes in before setAdapter below, and only on the first non-empty load.
            if (hasHead) {
                listContainer.addHeaderView(headView);
                hasHead = false;
            }
            // Without a file path, the banner keeps whatever image it showed before.
            if (!Utils.isStringEmpty(list.getSubData().getFilePath())) {
                Glide.with(getActivity()).load(Utils.getImagePath(list.getSubData().getFilePath())).into(imagClassHead);
            }
            // A new adapter is built on every load, and its tap callback opens the list screen for
            // the tapped child's id.
            resultAdapter = new ClassifyResultAdapter(getActivity());
            resultAdapter.setData(list.getData());
            listContainer.setAdapter(resultAdapter);
            resultAdapter.setOnClickListener(new ClassifyResultAdapter.GridCallBack() {
                @Override
                public void setClickListener(String id) {
                    Intent intent = new Intent(getActivity(), ClassifyListActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });
        } else {
            // An empty result shows the default banner and an empty adapter so the previous type's
            // children disappear; a header added earlier stays in place.
            imagClassHead.setImageResource(R.drawable.ic_default_classhead);
            List<ClassifyListEntity.DataBean> classList = new ArrayList<>();
            resultAdapter = new ClassifyResultAdapter(getActivity());
            resultAdapter.setData(classList);
            listContainer.setAdapter(resultAdapter);
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void getMemberIdByErcode(ErCodeEntity entity) {
        if (entity.getState() == Constant.VICTORY) {
            // Only when the current user info has no id is the returned data passed on as the
            // upper id for registration; otherwise a warning toast is shown.
            if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                Intent intent = new Intent(getActivity(), RegisterPhoneActivity.class);
                intent.putExtra("upperId", entity.getData());
                startActivity(intent);
            } else {
                ((BaseActivity) getActivity()).displayToast("请先退出登录", Constant.WARNING_CODE);
            }
        } else {
            ((BaseActivity) getActivity()).displayToast(entity.getMessage(), Constant.WARNING_CODE);
        }
    }

    @Override
    public void setPresenter(ClassifyTypeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        ((BaseActivity) getActivity()).displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public String setParameter() {
        // Called by the presenter to get the parent id for its list request.
        return commonality.getParentId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_scan:
                // The scan screen is MyCaptureActivity, and the scanned text is parsed in
                // onActivityResult below.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setBeepEnabled(true);
                integrator.setCaptureActivity(MyCaptureActivity.class);
                integrator.setPrompt("请将二维码放到框内");
                //开始扫描
                integrator.initiateScan();
                break;
            case R.id.layout_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_message:
                ((BaseActivity) getActivity()).displayToast("你有新的消息", Constant.SUCCESS_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are left to the super call above.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Null contents, as on a cancelled scan, send nothing to the presenter.
                if (result.getContents() != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ercode", result.getContents());
                    presenter.getMemberIdByErcode(map);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
