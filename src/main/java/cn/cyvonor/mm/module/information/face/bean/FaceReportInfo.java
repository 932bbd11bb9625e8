package cn.cyvonor.mm.module.information.face.bean;

/**
 * Request body of LoanApi.uploadFaceReport. Nothing in the app fills or reads one, so it has no
 * fields and Gson writes it as {}.
 */
public class FaceReportInfo {
}
