/*
 * Wraps one ResultBean in the public field data, which can be read and replaced directly or
 * through getData and setData.
 */
package cn.cyvonor.mm.event;

import cn.cyvonor.mm.entity.ResultBean;

public class ResultDataHolder {
    public ResultBean data;

    public ResultDataHolder(ResultBean data) {
        this.data = data;
    }

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }
}
