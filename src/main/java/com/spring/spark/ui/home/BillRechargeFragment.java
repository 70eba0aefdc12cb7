/*
 * Shows a phone-bill recharge screen with a phone field, a contact-picker row and a grid of nine
 * fixed recharge amounts. Tapping a grid cell opens a BillRechargePopupwindow at the bottom of the
 * main layout and passes it that cell's sell price. Tapping the address row checks READ_CONTACTS
 * through EasyPermissions. If the permission is missing it asks for it with request code 2;
 * otherwise it launches the system contact picker with request code 12. onActivityResult matches
 * code 12 and fills the phone field from the picked contact.
 */
package com.spring.spark.ui.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.spring.spark.R;
import com.spring.spark.entity.RechargeCenterEntity;
import com.spring.spark.fonts.MEditText;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.popup.BillRechargePopupwindow;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BillRechargeFragment extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * The inflated root, returned from onCreateView; initView looks up all child views in it.
     */
    private View view;
    private MEditText edt_phone;
    private LinearLayout layoutAddress;
    private MyGridView gridView;
    private RechargeCenterAdapter adapter;
    /**
     * Filled by getData and read by the grid click listener, so a grid position indexes straight
     * into this list; it must be set before the grid can be tapped.
     */
    private List<RechargeCenterEntity> dataList;
    private LinearLayout layoutMain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_billrecharge, container, false);

        // Views and the grid adapter are wired before the view is returned, so no click can reach
        // a field that is still unset.
        initView(view);

        return view;
    }

    private void initView(View view) {
        edt_phone = (MEditText) view.findViewById(R.id.edt_phone);
        layoutAddress = (LinearLayout) view.findViewById(R.id.layout_address);
        gridView = (MyGridView) view.findViewById(R.id.recharge_gridview);
        layoutMain = (LinearLayout) view.findViewById(R.id.layout_main);

        layoutAddress.setOnClickListener(this);

        adapter = new RechargeCenterAdapter(getActivity());
        adapter.setData(getData());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The price passed to the popup is the sell label without "售价：" and "元"; for
                // "售价：30.22元" that gives "30.22". Changing the label format in getData changes
                // what the popup receives.
                BillRechargePopupwindow billRechargePopupwindow = new BillRechargePopupwindow(getActivity(), layoutMain, dataList.get(position).getSell().substring(3, dataList.get(position).getSell().length() - 1));
                billRechargePopupwindow.showAtLocation(layoutMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Builds nine entries with ids 1 to 9, the price label from strValue and a sell label whose
     * second digit is the index: index 0 gives "售价：30.22元" and index 8 gives "售价：38.22元". Also
     * stores the list in dataList.
     */
    private List<RechargeCenterEntity> getData() {
        dataList = new ArrayList<>();

        String[] strValue = {"100元", "150元", "200元", "250元","300元","350元","400元","450元", "500元"};

        for (int i=0; i<strValue.length; i++) {
            RechargeCenterEntity entity = new RechargeCenterEntity();
            entity.setId(i + 1);
            entity.setPrice(strValue[i].toString());
            // With ten or more amounts the index becomes two digits, so index 10 would give
            // "售价：310.22元"; the popup's substring still strips the three-character prefix and the
            // final "元".
            entity.setSell("售价：3"+i+".22元");
            dataList.add(entity);
        }

        return dataList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_address :
                // Without the permission the request is made and the method returns; the picker
                // opens only on a later tap, once hasPermissions passes.
                if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    EasyPermissions.requestPermissions(BillRechargeFragment.this, 2, Manifest.permission.READ_CONTACTS);
                    return;
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Code 12 must match the check in onActivityResult, or the picked contact is
                    // ignored.
                    startActivityForResult(intent, 12);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a cancelled pick is caught only by the null data test below.
        if (requestCode == 12) {
            if (data == null) {
                return;
            }

            Uri contactsData = data.getData();
            String[] phoneArray = Utils.getPhoneContacts(getActivity(), contactsData);
            // The second element of the returned array is taken as the number and its spaces are
            // removed, so "1 2 3" becomes "123". A null array or null element leaves the field
            // unchanged.
            if (phoneArray != null && phoneArray[1] != null) {
                edt_phone.setText(phoneArray[1].toString().replaceAll(" ", ""));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only a toast is shown here; the contact picker is not started.
        Toast.makeText(getActivity(), "onPermissionsGranted", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(getActivity(), "onPermissionsDenied", Toast.LENGTH_LONG).show();
    }
}
