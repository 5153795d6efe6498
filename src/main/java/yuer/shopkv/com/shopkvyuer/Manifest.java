package yuer.shopkv.com.shopkvyuer;

/**
 * Custom push-provider permission name; it must match character for character wherever it is
 * declared.
 */
public final class Manifest {
  public static final class permission {
    public static final String shopkvyuer = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.yuer.shopkv.com.shopkvyuer";
  }
}
