/*
 * Process-wide static flag together with a synchronized list of pending report strings.
 */
package cn.cyvonor.mm.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportState {

    public static boolean enabled;
    public static List<String> pendingReports = Collections.synchronizedList(new ArrayList<String>());

}
