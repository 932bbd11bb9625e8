/*
 * Wraps one ResultBean. The field is public, so callers may read or replace it directly as well as
 * through the accessors.
 */
package cn.cyvonor.mm.event;

import cn.cyvonor.mm.entity.ResultBean;

public class ResultBeanHolder {
    public ResultBean bean;

    public ResultBeanHolder(ResultBean bean) {
        this.bean = bean;
    }

    public ResultBean getBean() {
        return bean;
    }

    public void setBean(ResultBean bean) {
        this.bean = bean;
    }
}
