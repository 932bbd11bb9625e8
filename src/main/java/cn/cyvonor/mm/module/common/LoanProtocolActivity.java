package cn.cyvonor.mm.module.common;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;

/**
 * The service agreement and privacy terms, a page the backend serves under its resource base.
 * Started with a plain Intent: the title and address are its own.
 */
public class LoanProtocolActivity extends CommonWebActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.loan_protocol_title);
    }

    @Override
    protected String getPageUrl() {
        return ApiUrls.resourceBase + "/protocol.html";
    }
}
