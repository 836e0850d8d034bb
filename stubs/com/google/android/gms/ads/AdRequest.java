// Stand-in for the Google Mobile Ads SDK, which is not served here: every ad load reports "no fill".
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    private final List<String> keywords;

    private AdRequest(List<String> keywords) {
        this.keywords = keywords;
    }

    public static class Builder {
        private final List<String> keywords = new ArrayList<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(keywords);
        }
    }
}
