package com.example.qq.util;

/**
 * The OAuth credentials a Tencent Weibo request is signed with.
 */
public class OAuth {
}
