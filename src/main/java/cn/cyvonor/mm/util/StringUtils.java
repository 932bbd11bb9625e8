/*
 * Turns numbers and numeric code strings into display text. formatAmount prints an amount with at
 * most two decimals and drops trailing zeros. Each label method maps a code from its own
 * numbering, given as a decimal string starting at "1", to a fixed Chinese label, and returns an
 * empty string for null, empty or unknown codes. getIncomeLabel does the same for an int income
 * bracket from 1 to 5.
 */
package cn.cyvonor.mm.util;

import android.text.TextUtils;

public class StringUtils {


    static final String TAG = "StringUtils";

    public static String formatAmount(double _amount) {
        // Rounds half-up to two places using the default locale, e.g. 3.456 becomes "3.46".
        String _result = String.format("%.2f", _amount);
        // A whole amount is reprinted with no decimals, e.g. 12.0 gives "12.00" here and then
        // "12". An amount such as 11.999 also rounds to "12.00" and so becomes "12".
        if (_result.endsWith(".00")) {
            _result = String.format("%.0f", _amount);
        } else if (_result.contains(".")) {
            // Otherwise one trailing zero is dropped, e.g. 12.5 gives "12.50" and then "12.5",
            // while 12.34 keeps both decimals.
            if (_result.endsWith("0")) {
                _result = String.format("%.1f", _amount);
            }
        }

        return _result;
    }

    /**
     * Matches the exact string, so "01" or " 1" yield "". Valid codes run from "1" to "19", and
     * "19" maps to the "其它" (other) label.
     */
    public static String getIndustryLabel(String industry) {
        String label = "";
        // TextUtils.isEmpty is true for null as well as for an empty string, so neither reaches
        // equals and both return the empty label.
        if (!TextUtils.isEmpty(industry)) {
            if (industry.equals("1")) {
                label = "餐饮／酒店／旅游／美容美发保健";
            } else if (industry.equals("2")) {
                label = "农业／林业／畜牧业和渔业";
            } else if (industry.equals("3")) {
                label = "建筑／装修";
            } else if (industry.equals("4")) {
                label = "文化／运动／娱乐／传媒／广告设计";
            } else if (industry.equals("5")) {
                label = "教育";
            } else if (industry.equals("6")) {
                label = "金融机构／专业性事务机构";
            } else if (industry.equals("7")) {
                label = "政府机构／社会团体";
            } else if (industry.equals("8")) {
                label = "计算机／电信／通讯／互联网";
            } else if (industry.equals("9")) {
                label = "制造／快速消费品／耐用消费品";
            } else if (industry.equals("10")) {
                label = "军队";
            } else if (industry.equals("11")) {
                label = "能源／化工／矿产";
            } else if (industry.equals("12")) {
                label = "电力／煤气／水的生产和供应";
            } else if (industry.equals("13")) {
                label = "个体／自营／退休／居住／家政和其他服务";
            } else if (industry.equals("14")) {
                label = "房地产";
            } else if (industry.equals("15")) {
                label = "科研／技术服务／地质勘探";
            } else if (industry.equals("16")) {
                label = "事业单位／公共设施／医疗卫生／社会保障和社会福利业";
            } else if (industry.equals("17")) {
                label = "交通／运输／仓储／邮电／物流";
            } else if (industry.equals("18")) {
                label = "批发和零售贸易";
            } else if (industry.equals("19")) {
                label = "其它";
            }
        }

        return label;
    }

    /**
     * Valid codes run from "1" to "13". Any other string, including one with spaces or leading
     * zeros, yields "".
     */
    public static String getOccupationLabel(String occupation) {
        String label = "";
        if (!TextUtils.isEmpty(occupation)) {
            if (occupation.equals("1")) {
                label = "高层管理人员/总监以上/局级以上干部";
            } else if (occupation.equals("2")) {
                label = "中层管理人员/经理以上/科级以上干部";
            } else if (occupation.equals("3")) {
                label = "基层管理人员/主管组长/科员";
            } else if (occupation.equals("4")) {
                label = "一般员工";
            } else if (occupation.equals("5")) {
                label = "工人(包括 生产、加工、建筑和设备操作人员及有关人员)";
            } else if (occupation.equals("6")) {
                label = "销售/中介/业务代表/促销";
            } else if (occupation.equals("7")) {
                label = "商业／服务业人员、保安/治安/防损";
            } else if (occupation.equals("8")) {
                label = "专业(技术)人员";
            } else if (occupation.equals("9")) {
                label = "军人";
            } else if (occupation.equals("10")) {
                label = "司机";
            } else if (occupation.equals("11")) {
                label = "退休";
            } else if (occupation.equals("12")) {
                label = "个体";
            } else if (occupation.equals("13")) {
                label = "其它";
            }
        }

        return label;
    }

    /**
     * Valid codes run from "1" to "8". Note that "7" is the "其他" (other) label and "8" comes after
     * it.
     */
    public static String getCompanyTypeLabel(String companyType) {
        String label = "";
        if (!TextUtils.isEmpty(companyType)) {
            if (companyType.equals("1")) {
                label = "国有";
            } else if (companyType.equals("2")) {
                label = "个体";
            } else if (companyType.equals("3")) {
                label = "私企";
            } else if (companyType.equals("4")) {
                label = "集体";
            } else if (companyType.equals("5")) {
                label = "外商独资";
            } else if (companyType.equals("6")) {
                label = "外商合资";
            } else if (companyType.equals("7")) {
                label = "其他";
            } else if (companyType.equals("8")) {
                label = "农民";
            }
        }
        return label;
    }

    /**
     * Valid codes run from "1" to "22", e.g. "1" gives "中国工商银行". Codes above 22 or non-numeric
     * strings yield "".
     */
    public static String getBankLabel(String bankType) {
        String label = "";
        if (!TextUtils.isEmpty(bankType)) {
            if (bankType.equals("1")) {
                label = "中国工商银行";
            } else if (bankType.equals("2")) {
                label = "招商银行";
            } else if (bankType.equals("3")) {
                label = "中国农业银行";
            } else if (bankType.equals("4")) {
                label = "中国建设银行";
            } else if (bankType.equals("5")) {
                label = "中国银行";
            } else if (bankType.equals("6")) {
                label = "中国民生银行";
            } else if (bankType.equals("7")) {
                label = "中国光大银行";
            } else if (bankType.equals("8")) {
                label = "中信银行";
            } else if (bankType.equals("9")) {
                label = "交通银行";
            } else if (bankType.equals("10")) {
                label = "兴业银行";
            } else if (bankType.equals("11")) {
                label = "上海浦东发展银行";
            } else if (bankType.equals("12")) {
                label = "中国人民银行";
            } else if (bankType.equals("13")) {
                label = "华夏银行";
            } else if (bankType.equals("14")) {
                label = "深圳发展银行";
            } else if (bankType.equals("15")) {
                label = "广东发展银行";
            } else if (bankType.equals("16")) {
                label = "国家开发银行";
            } else if (bankType.equals("17")) {
                label = "厦门国际银行";
            } else if (bankType.equals("18")) {
                label = "中国进出口银行";
            } else if (bankType.equals("19")) {
                label = "中国农业发展银行";
            } else if (bankType.equals("20")) {
                label = "北京银行";
            } else if (bankType.equals("21")) {
                label = "上海银行";
            } else if (bankType.equals("22")) {
                label = "中国邮政储蓄银行";
            }
        }

        return label;
    }

    /**
     * Codes "1" to "6" are not in level order: "6" (中专, secondary vocational) comes after "5"
     * (master's and above). Any ordering must therefore compare labels or remap codes rather than
     * compare the code numbers.
     */
    public static String getEducationLabel(String educationLevel) {
        String label = "";
        if (!TextUtils.isEmpty(educationLevel)) {
            if (educationLevel.equals("1")) {
                label = "初中及以下";
            } else if (educationLevel.equals("2")) {
                label = "高中";
            } else if (educationLevel.equals("3")) {
                label = "大专";
            } else if (educationLevel.equals("4")) {
                label = "本科";
            } else if (educationLevel.equals("5")) {
                label = "硕士及以上";
            } else if (educationLevel.equals("6")) {
                label = "中专";
            }
        }

        return label;
    }

    /**
     * Valid codes run from "1" to "5". Codes "1" and "2" are both married and differ only by
     * whether there are children.
     */
    public static String getMaritalLabel(String marital) {
        String label = "";
        if (!TextUtils.isEmpty(marital)) {
            if (marital.equals("1")) {
                label = "已婚有子女";
            } else if (marital.equals("2")) {
                label = "已婚无子女";
            } else if (marital.equals("3")) {
                label = "未婚";
            } else if (marital.equals("4")) {
                label = "丧偶";
            } else if (marital.equals("5")) {
                label = "离异";
            }
        }

        return label;
    }

    /**
     * Takes an int, unlike the string-coded methods. Brackets 1 to 4 are monthly upper bounds of
     * 2000 to 8000 yuan in steps of 2000, and 5 means above 8000, so 0, 6 or any negative value
     * gives "".
     */
    public static String getIncomeLabel(int income) {
        return income == 1 ? "<=2000元/月" : (income == 2 ? "<=4000元/月" : (income == 3 ? "<=6000元/月" : (income == 4 ? "<=8000元/月" : (income == 5 ? ">8000元/月" : ""))));
    }

}
