// Stand-in for AMap SDK: a camera move (nothing is drawn to move).
package com.amap.api.maps;

public class CameraUpdate {
    CameraUpdate() {
    }
}
