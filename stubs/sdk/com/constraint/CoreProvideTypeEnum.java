// Stand-in for SingSound evaluation (com.constraint.CoreProvideTypeEnum): cloud or on-device scoring.
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD, NATIVE
}
