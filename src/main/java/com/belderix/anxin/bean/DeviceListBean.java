/*
 * Holds one device entry and carries it between Android components as a Parcelable. The entry has
 * an id, alias, role, firmware versions, online flag, line count, connection fields and energy
 * total, plus nested parent, repeater, product and extra objects. The Parcel constructor reads
 * fields in exactly the sequence writeToParcel writes them, and each nested type repeats that
 * pattern with its own CREATOR. Getters and setters only read and write the private fields.
 */
package com.belderix.anxin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel layout is positional with no field names, so any field added must be written and read
 * at the same position in both writeToParcel and the Parcel constructor, or every later field is
 * read from the wrong offset.
 */
public class DeviceListBean implements Parcelable {
    // 	设备id
    private String device_id;
    // 	设备昵称
    private String device_alias;
    // 	角色
    private int role;
    // 	设备的特性
    private ExtraBean extra;
    //   添加当前设备的时间
    private String created_at;
    //对应拥有的路数
    private int linetotal;
    //连接状态
    private int connectstatus;
    //连接模式
    private int connectmode;
    //总能耗
    private int totalEnergy;

    //wifi模块固件版本号
    private String wifi_version;

    //MCU固件版本号
    private String mcu_version;

    //设备是否在线
    private boolean is_online;

    //设备种类
    private int device_type;

    //model版本
    private int version;

    //父设备
    private ParentBean parent;

    //中转器
    private DeviceListBean.Repeater repeater;

    //产品信息
    private Product product;

    /**
     * Follows writeToParcel's sequence rather than declaration order: role comes right after
     * device_id, and is_online arrives as a byte where any nonzero value means true.
     */
    protected DeviceListBean(Parcel in) {
        device_id = in.readString();
        role = in.readInt();
        device_alias = in.readString();
        // Nested objects are read with their own class loader so their CREATOR can be located; a
        // null written by writeParcelable reads back as null.
        extra = in.readParcelable(ExtraBean.class.getClassLoader());
        created_at = in.readString();
        is_online = in.readByte() != 0;
        wifi_version = in.readString();
        mcu_version = in.readString();
        device_type = in.readInt();
        version = in.readInt();
        linetotal = in.readInt();
        connectstatus = in.readInt();
        connectmode = in.readInt();
        totalEnergy = in.readInt();
        parent = in.readParcelable(ParentBean.class.getClassLoader());
        repeater = in.readParcelable(Repeater.class.getClassLoader());
        product=in.readParcelable(Product.class.getClassLoader());
    }
    /**
     * No-argument constructor for code that fills the bean through its setters.
     */
    public DeviceListBean() {
    }

    public Repeater getRepeater() {
        return repeater;
    }

    public void setRepeater(Repeater repeater) {
        this.repeater = repeater;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }



    /**
     * Rebuilds instances through the protected Parcel constructor and allocates typed arrays when
     * a list of these beans is unparcelled.
     */
    public static final Creator<DeviceListBean> CREATOR = new Creator<DeviceListBean>() {
        @Override
        public DeviceListBean createFromParcel(Parcel in) {
            return new DeviceListBean(in);
        }

        @Override
        public DeviceListBean[] newArray(int size) {
            return new DeviceListBean[size];
        }
    };

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getDevice_alias() {
        return device_alias;
    }

    public void setDevice_alias(String device_alias) {
        this.device_alias = device_alias;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getLinetotal() {
        return linetotal;
    }

    public void setLinetotal(int linetotal) {
        this.linetotal = linetotal;
    }

    public int getConnectstatus() {
        return connectstatus;
    }

    public void setConnectstatus(int connectstatus) {
        this.connectstatus = connectstatus;
    }

    public int getConnectmode() {
        return connectmode;
    }

    public void setConnectmode(int connectmode) {
        this.connectmode = connectmode;
    }

    public int getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(int totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public String getWifi_version() {
        return wifi_version;
    }

    public void setWifi_version(String wifi_version) {
        this.wifi_version = wifi_version;
    }

    public String getMcu_version() {
        return mcu_version;
    }

    public void setMcu_version(String mcu_version) {
        this.mcu_version = mcu_version;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public ParentBean getParent() {
        return parent;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }


    /**
     * 0 means no file descriptors are flattened into the parcel; the nested classes return the
     * same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_id);
        dest.writeInt(role);
        dest.writeString(device_alias);
        dest.writeParcelable(extra, flags);
        dest.writeString(created_at);
        // The boolean is stored as one byte, 1 or 0, matching the != 0 test on read.
        dest.writeByte((byte) (is_online ? 1 : 0));
        dest.writeString(wifi_version);
        dest.writeString(mcu_version);
        dest.writeInt(device_type);
        dest.writeInt(version);
        dest.writeInt(linetotal);
        dest.writeInt(connectstatus);
        dest.writeInt(connectmode);
        dest.writeInt(totalEnergy);
        // Nested Parcelables are written with the same flags, and each one writes its own fields
        // through its writeToParcel.
        dest.writeParcelable(parent, flags);
        dest.writeParcelable(repeater, flags);
        dest.writeParcelable(product, flags);
    }

    /**
     * Carries no fields: its writeToParcel writes nothing and its Parcel constructor reads
     * nothing, so only the class name that writeParcelable records goes into the parcel.
     */
    public static class ExtraBean implements Parcelable {
        public ExtraBean() {
        }

        private ExtraBean(Parcel in) {
        }

        public static final Creator<ExtraBean> CREATOR = new Creator<ExtraBean>() {
            @Override
            public ExtraBean createFromParcel(Parcel in) {
                return new ExtraBean(in);
            }

            @Override
            public ExtraBean[] newArray(int size) {
                return new ExtraBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    /**
     * Parent reference whose device_id and dsn are parcelled in that order.
     */
    public static class ParentBean implements Parcelable {
        private String device_id;
        private String dsn;

        public ParentBean() {
        }

        protected ParentBean(Parcel in) {
            device_id = in.readString();
            dsn = in.readString();
        }

        public static final Creator<ParentBean> CREATOR = new Creator<ParentBean>() {
            @Override
            public ParentBean createFromParcel(Parcel in) {
                return new ParentBean(in);
            }

            @Override
            public ParentBean[] newArray(int size) {
                return new ParentBean[size];
            }
        };

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDsn() {
            return dsn;
        }

        public void setDsn(String dsn) {
            this.dsn = dsn;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(device_id);
            dest.writeString(dsn);
        }
    }

    /**
     * Product whose Parcel constructor sits after the accessors but reads product_id then name,
     * the same sequence writeToParcel writes.
     */
    public static class Product implements Parcelable {
        private String product_id;
        private String name;

        public Product() {
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        protected Product(Parcel in) {
            product_id = in.readString();
            name = in.readString();
        }

        public static final Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel in) {
                return new Product(in);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(product_id);
            dest.writeString(name);
        }
    }


    /**
     * Repeater whose device_id, dsn and category are parcelled in that order.
     */
    public static class Repeater implements Parcelable{
        private String device_id;
        private String dsn;
        private String category;

        public Repeater(){
        }

        protected Repeater(Parcel in) {
            device_id = in.readString();
            dsn = in.readString();
            category = in.readString();
        }

        public static final Creator<Repeater> CREATOR = new Creator<Repeater>() {
            @Override
            public Repeater createFromParcel(Parcel in) {
                return new Repeater(in);
            }

            @Override
            public Repeater[] newArray(int size) {
                return new Repeater[size];
            }
        };

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDsn() {
            return dsn;
        }

        public void setDsn(String dsn) {
            this.dsn = dsn;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(device_id);
            dest.writeString(dsn);
            dest.writeString(category);
        }
    }


}
