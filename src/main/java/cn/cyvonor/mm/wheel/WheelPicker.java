package cn.cyvonor.mm.wheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import cn.cyvonor.mm.util.ScreenUtil;
import cn.cyvonor.mm.wheel.bean.CityName;
import cn.cyvonor.mm.wheel.bean.NameId;
import cn.cyvonor.mm.wheel.bean.Province;

/**
 * A dialog at the bottom of the screen with one wheel of options, or two (province, then its
 * cities), and 取消/确定 buttons. 确定 closes it and hands the choice to the listener as (name,
 * id): for an option its name and its id as a string; for a city its name and code (a province
 * without cities stands for itself). One picker can be shown again and again, each time with its
 * own list and listener. An empty or null list shows nothing.
 */
public class WheelPicker {

    private final Dialog dialog;
    private final NumberPicker firstWheel;
    private final NumberPicker secondWheel;
    private OnWheelSelectListener listener;
    private List<NameId> options;
    private List<Province> provinces;

    public WheelPicker(Context context) {
        firstWheel = newWheel(context);
        secondWheel = newWheel(context);
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (provinces != null) {
                    showCities(provinces.get(newVal));
                }
            }
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(newButton(context, "取消", Color.GRAY, false));
        buttons.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        buttons.addView(newButton(context, "确定", Color.parseColor("#fa753b"), true));

        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(firstWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(secondWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(buttons);
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showOptions(List<NameId> options, OnWheelSelectListener listener) {
        if (options == null || options.isEmpty()) {
            return;
        }
        this.options = options;
        this.provinces = null;
        this.listener = listener;
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        setValues(firstWheel, names);
        secondWheel.setVisibility(View.GONE);
        dialog.show();
    }

    public void showProvinces(List<Province> provinces, OnWheelSelectListener listener) {
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        this.provinces = provinces;
        this.options = null;
        this.listener = listener;
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        setValues(firstWheel, names);
        showCities(provinces.get(0));
        secondWheel.setVisibility(View.VISIBLE);
        dialog.show();
    }

    private void showCities(Province province) {
        List<CityName> cities = province.getCityList();
        String[] names = new String[Math.max(1, cities.size())];
        names[0] = province.getName();
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).getName();
        }
        setValues(secondWheel, names);
    }

    private void confirm() {
        dialog.dismiss();
        if (listener == null) {
            return;
        }
        if (provinces != null) {
            Province province = provinces.get(firstWheel.getValue());
            List<CityName> cities = province.getCityList();
            if (cities.isEmpty()) {
                listener.onOptionSelected(province.getName(), province.getCode());
            } else {
                CityName city = cities.get(secondWheel.getValue());
                listener.onOptionSelected(city.getName(), city.getCode());
            }
        } else {
            NameId option = options.get(firstWheel.getValue());
            listener.onOptionSelected(option.getName(), String.valueOf(option.getId()));
        }
    }

    /**
     * The displayed values are cleared first: NumberPicker rejects a range longer than the values
     * it still holds.
     */
    private static void setValues(NumberPicker wheel, String[] values) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    private static NumberPicker newWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        // Picked by scrolling only; no keyboard for the text in the middle.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    private TextView newButton(Context context, String text, int color, final boolean isConfirm) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = ScreenUtil.dp2px(context, 15);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfirm) {
                    confirm();
                } else {
                    dialog.dismiss();
                }
            }
        });
        return button;
    }

    public interface OnWheelSelectListener {
        /**
         * @param name the text shown for the choice
         * @param id   the option's id as a string, or the city's code
         *             (DialogHelper.showPhoneAuthDialog passes its SMS code and image code instead)
         */
        void onOptionSelected(String name, String id);
    }
}
