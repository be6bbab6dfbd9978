/*
 * Stand-in for CameraFragment's Configuration (com.github.florent37.camerafragment.configuration).
 */
package com.github.florent37.camerafragment.configuration;

public final class Configuration {

    private Configuration() {
    }

    public static class Builder {

        /** Photos are taken at the camera's largest picture size, whatever the quality asked. */
        public Builder setMediaQuality(int mediaQuality) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
