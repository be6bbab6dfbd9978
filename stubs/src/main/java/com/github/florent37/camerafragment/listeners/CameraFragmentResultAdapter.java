/*
 * Stand-in for CameraFragment's CameraFragmentResultAdapter
 * (com.github.florent37.camerafragment.listeners): override what you want to hear of.
 */
package com.github.florent37.camerafragment.listeners;

public class CameraFragmentResultAdapter {

    /** bytes: the JPEG; filePath: where it was written. */
    public void onPhotoTaken(byte[] bytes, String filePath) {
    }

    public void onVideoRecorded(String filePath) {
    }
}
