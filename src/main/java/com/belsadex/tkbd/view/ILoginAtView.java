/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.belsadex.tkbd.view;

public interface ILoginAtView {
}
