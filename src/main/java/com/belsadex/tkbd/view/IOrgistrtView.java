/*
 * Declares one callback, unLoginBean, receiving the UnLoginBean from the rxbus utility package.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

public interface IOrgistrtView {
    void unLoginBean(UnLoginBean unLoginBean);

}
