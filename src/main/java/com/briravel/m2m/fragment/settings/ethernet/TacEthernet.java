package com.briravel.m2m.fragment.settings.ethernet;

/**
 * TacEthernet is the class that defines the basics of the Ethernet connection.
 * Its inner class acts as a DTO object.
 */
public class TacEthernet {

    /**
     * The statuses that can be expected of an Ethernet connection.
     */
    public static final int ETHER_STATUS_DISABLED = 0;
    public static final int ETHER_STATUS_ENABLED = 1;
    /**
     * Status values run 0 to 2. Connect mode values reuse 0 and 1, so the two must not be mixed.
     */
    public static final int ETHER_STATUS_UNKNOWN = 2;

    /**
     * Plain data holder. The constructor stores the arguments without checks, so any string may be
     * null, and all fields stay public and mutable.
     */
    public static class EthernetInfo {
        public static final int ETHER_CONNECT_MODE_DHCP = 0;
        public static final int ETHER_CONNECT_MODE_MANUAL = 1;

        public String mDevName;       //eth0
        /**
         * Meant to hold ETHER_CONNECT_MODE_DHCP or ETHER_CONNECT_MODE_MANUAL; nothing enforces
         * this.
         */
        public int mConnectMode;  //dhcp,manual
        //manual set
        public String mIP;    //ipaddr
        public String mGateWay;    //route
        public String mDNS;        //dns
        public String mNetMask;    //netmask

        /**
         * Constructs an ethernet information object that
         * has all current Eternet information from users
         *
         * @param name     the name of a device
         * @param mode     mode of giving IP (manual or automatically)
         * @param ip       the IP address of a device
         * @param gateway  the gateway address of a device
         * @param dns      the dns address of a device
         * @param netmask  the mask of a device
         */
        public EthernetInfo(String name, int mode,
                     String ip, String gateway, String dns, String netmask) {
            mDevName = name;
            mConnectMode = mode;
            mIP = ip;
            mGateWay = gateway;
            mDNS = dns;
            mNetMask = netmask;
        }

    }

}
