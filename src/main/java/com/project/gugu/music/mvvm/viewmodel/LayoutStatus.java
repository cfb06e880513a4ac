/*
 * The states a page can show: loading, loaded content, failure, or a result that loaded but was
 * empty.
 */
package com.project.gugu.music.mvvm.viewmodel;

public enum LayoutStatus {
    STATUS_LOADING,
    STATUS_SUCCESS,
    STATUS_ERROR,
    STATUS_EMPTY
}
