/*
 * Package-private enum with values No and QXPLAY; none are used here.
 */
package com.unity3d.player;

enum PlatformType{
    No,QXPLAY
}
