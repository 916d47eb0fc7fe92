// Stand-in for the Pangle (CSJ) ad SDK's bridge interface (com.bykv.vk), as unnamed.ValueSetBuilder
// implements it: a call by code with a set of values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    <T> T call(int code, ValueSet valueSet, Class<T> returnType);

    ValueSet values();
}
