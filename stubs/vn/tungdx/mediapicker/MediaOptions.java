// Replacement for MediaPicker's MediaOptions: the app only ever picks one video, which is what
// MediaPickerActivity does, so the options are accepted and not kept.
package vn.tungdx.mediapicker;

public class MediaOptions {
    public static class Builder {
        public Builder selectVideo() {
            return this;
        }

        public Builder canSelectMultiVideo(boolean canSelectMulti) {
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions();
        }
    }
}
