// Stand-in for PromptDialog (me.leefeng.promptlibrary): a sheet button's tap callback.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
