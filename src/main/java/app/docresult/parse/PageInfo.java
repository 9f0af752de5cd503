package app.docresult.parse;

import org.json.JSONObject;

import logging.Logger2;

/**
 * Document info translated to class
 */
class PageInfo {
    /**
     * Types of results: text, barcode position, mrz position etc
     */
    int resultType;

    int light;

    int pageIdx;

    /**
     * Parses page info from json
     *
     * @param json Page json
     * @return PageInfo parsed from json, or null
     */
    public static PageInfo parse(JSONObject json) {
        // A null page yields null; missing keys fall back to optInt's 0, so a page with no
        // result_type is skipped by every case of the result switch.
        if (json != null) {
            try {
                PageInfo pageInfo = new PageInfo();
                pageInfo.resultType = json.optInt("result_type");
                pageInfo.light = json.optInt("light");
                pageInfo.pageIdx = json.optInt("page_idx");
                return pageInfo;
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return null;
    }
}
