package effects;

/**
 * The banner's page effect: pages slide side by side, unchanged, which is what the pager does by
 * itself (support-v4 r7's ViewPager has no page-transformer hook), so it holds no code.
 */
public class BannerTransformer {
}
