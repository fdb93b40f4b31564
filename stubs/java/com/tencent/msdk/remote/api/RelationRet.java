/*
 * Stand-in for Tencent MSDK (sign-in): a friends/profile query's result (the app reads none of it).
 */
package com.tencent.msdk.remote.api;

public class RelationRet {
}
