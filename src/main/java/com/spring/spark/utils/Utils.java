/*
 * Stateless static helpers shared across screens. They cover null checks, URL joining, unit
 * conversion, input checks, price text, HTML wrapping, contact lookup and list sizing.
 */
package com.spring.spark.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.spring.spark.constant.Constant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 常用工具方法：判空、图片地址、尺寸换算、手机号校验、价格格式、网页内容、列表高度等。
 */
public class Utils {

    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Same name as the String check but for lists: true for null or for no elements.
     */
    public static boolean isStringEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 服务器返回的相对图片路径转为完整地址；已是 http(s) 地址的原样返回
     */
    public static String getImagePath(String path) {
        if (isStringEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Relative paths are joined to Constant.BASE_URL with one leading slash dropped, so
        // "/upload/a.jpg" becomes BASE_URL + "upload/a.jpg". The join assumes BASE_URL ends in
        // "/", which Retrofit also requires of its base URL.
        return Constant.BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** 屏幕宽度（px） */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2Px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 7dp at density
        // 1.5 is 10.5, plus 0.5 is 11.0, giving 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    /** 是否为合法的大陆手机号 */
    public static boolean isPhoneNumber(String phone) {
        // matches must cover the whole string: a 1, a digit from 3 to 9, then nine digits, 11 in
        // all. Spaces or a +86 prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** 价格保留两位小数 */
    public static String getPrice(double price) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 rounds half
        // up to 2.68, and 5 gives 5.00.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 包装 HTML 片段，图片按屏幕宽度缩放 */
    public static String transHtmltext(String html) {
        // A null fragment yields an empty body. The viewport meta tag and the img rule keep wide
        // images within the screen width.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }

    /** 列表是否已滑到底部 */
    public static boolean isRecyclerViewToBottom(RecyclerView recyclerView) {
        // True when the view cannot scroll further down, which includes content shorter than the
        // view.
        return !recyclerView.canScrollVertically(1);
    }

    /**
     * 读取通讯录选择结果：[0] 姓名，[1] 电话；读不到时返回 null
     */
    public static String[] getPhoneContacts(Context context, Uri uri) {
        // The picked contact URI supplies the name and _ID, and a second query on the phone table
        // by that id supplies the number.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        String[] contact = null;
        if (cursor.moveToFirst()) {
            contact = new String[2];
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    // Only the first phone row is taken. With no phone row, [1] stays null while
                    // [0] still holds the name.
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
        }
        cursor.close();
        return contact;
    }

    /** 把 ListView 高度设为所有条目高度之和（嵌在 ScrollView 中时用） */
    public static void setListHeight(ListView listView, ListAdapter adapter) {
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows, so there is one fewer than the item count. For example, three
        // 40px rows with 2px dividers give 120 + 4 = 124.
        params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
