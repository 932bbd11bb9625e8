/*
 * Picks a drawable resource id for a free-text bank name by testing whether it contains one of a
 * fixed series of Chinese bank-name fragments. A null or empty name, or one that matches no
 * fragment, gets the generic icon.
 */
package cn.cyvonor.mm.util;

import android.text.TextUtils;

import cn.cyvonor.app.R;

public class BankIconUtils {
  public static int getBankIconRes(String bankname) {
    int drawable = R.drawable.bank_icon_qita;
    if (!TextUtils.isEmpty(bankname)) {
      // Fragments are tested in this order and the first one contained wins, so a name holding two
      // fragments gets the icon of the one tested earlier.
      if (bankname.contains("工商")) {
        drawable = R.drawable.bank_icon_gongshang;
      } else if (bankname.contains("光大")) {
        drawable = R.drawable.bank_icon_guangda;
      } else if (bankname.contains("华夏")) {
        drawable = R.drawable.bank_icon_huaxia;
      } else if (bankname.contains("建设")) {
        drawable = R.drawable.bank_icon_jianhang;
      } else if (bankname.contains("交通")) {
        drawable = R.drawable.bank_icon_jiaotong;
      } else if (bankname.contains("农村合作社")) {
        drawable = R.drawable.bank_icon_nongcunhezuoshe;
      } else if (bankname.contains("农业")) {
        drawable = R.drawable.bank_icon_nongye;
      } else if (bankname.contains("浦发")) {
        drawable = R.drawable.bank_icon_pufa;
      } else if (bankname.contains("深圳发展")) {
        drawable = R.drawable.bank_icon_shenzhenfazhan;
      } else if (bankname.contains("兴业")) {
        drawable = R.drawable.bank_icon_xingye;
      } else if (bankname.contains("邮政")) {
        drawable = R.drawable.bank_icon_youzheng;
      } else if (bankname.contains("招商")) {
        drawable = R.drawable.bank_icon_zhaoshang;
      } else if (bankname.contains("中国银行")) {
        drawable = R.drawable.bank_icon_zhongguoyinhang;
      } else if (bankname.contains("中信")) {
        drawable = R.drawable.bank_icon_zhongxin;
      }
    }
    // Always a valid resource id, never zero, because the default is set before any test.
    return drawable;
  }
}
