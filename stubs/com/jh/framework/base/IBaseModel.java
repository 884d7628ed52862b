// Stand-in for the framework's model base.
package com.jh.framework.base;

public class IBaseModel {
}
