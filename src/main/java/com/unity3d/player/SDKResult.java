/*
 * Outcome values for video and share results sent to AddtionManager.
 */
package com.unity3d.player;

public enum  SDKResult{
    Succeed, Fail, Error, Cancel;
}
