package com.draneza.fpsd.lib.http.entity;

import java.io.Serializable;

/**
 * 请求/返回报文头，目前没有字段
 */
public class PostHeader implements Serializable {
}
