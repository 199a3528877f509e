/*
 * Enums that map download states, the new-item flag, site kinds and featured channels to int codes
 * or display strings. DownloadStatus and DownloadStatusName use the same constant names. CustomApp
 * pairs them to build its code-to-label map, and the adapters compare model fields against these
 * int values, so renumbering a code changes how existing values are read.
 */
package com.briravo.fbdl;

public class Constant {

    /**
     * NEW (1) makes DownloadAdapter show the new-item indicator, and any other value hides it.
     */
    public enum DownloadNewStatus {
        OLD(0),
        NEW(1);

        private int value;

        DownloadNewStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Codes 0 to 3 are the keys of CustomApp.mStatusMap, and a code outside this set finds no
     * label there.
     */
    public enum DownloadStatus {
        COMPLETED(0),
        INTERRUPTED(1),
        DOWNLOADING(2),
        WAITING(3);

        private int value;

        DownloadStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Each label is paired with the DownloadStatus constant of the same name, not by its ordinal
     * position.
     */
    public enum DownloadStatusName {
        COMPLETED("Completed"),
        INTERRUPTED("Interrupted"),
        DOWNLOADING("Downloading"),
        WAITING("Waiting");

        private String value;

        DownloadStatusName(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Each constant carries a lowercase string key instead of relying on the enum name.
     */
    public enum SiteType {
        SAMPLE_SITE("sample_site"),
        BOOKMARK("bookmark");

        private String value;

        SiteType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Each value is a bare host name with no scheme or path.
     */
    public enum FeaturedChannel {
        DAILYMOTION("dailymotion.com"),
        VIMEO("vimeo.com");

        private String value;

        FeaturedChannel(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
