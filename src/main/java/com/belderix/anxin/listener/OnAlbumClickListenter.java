/*
 * Callback with one method for each of three choices: album, take photo, default.
 */
package com.belderix.anxin.listener;

public interface OnAlbumClickListenter {
    void AlbumClick();
    void TakePhotoClick();
    void onDefault();
}
