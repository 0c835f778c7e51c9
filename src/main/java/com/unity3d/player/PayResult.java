/*
 * Outcome values for pay that payCallBack passes to AddtionManager.
 */
package com.unity3d.player;

public enum PayResult {
    Succeed, Fail, Error, Cancel;
}
