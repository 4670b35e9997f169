/*
 * Pairs an IOChannel with a ChannelToken as one immutable value.
 */
package com.briravel.m2m.web

import com.briravel.m2m.model.ChannelToken

data class IOChannelTokened(val channel: IOChannel, val token: ChannelToken)
