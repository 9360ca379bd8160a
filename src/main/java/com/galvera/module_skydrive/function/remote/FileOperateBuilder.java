/*
 * Builds the operation menu entries for the file operate view, with one method per menu state.
 * Each method creates a fresh list of the same seven FileOperateDto entries in the same order:
 * download, forward, move, delete, share link, rename and collect. Each entry carries an icon
 * resource, a label and a boolean flag, and only the flags differ between methods. The finished
 * list goes straight to one showOperate method on the given presenter, A through F, so the builder
 * keeps no state and calls may come in any order. Because each call allocates its own list, a
 * presenter holding an earlier list is not affected by later calls.
 */
package com.galvera.module_skydrive.function.remote;

import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.dto.FileOperateDto;
import com.galvera.module_skydrive.function.presenter.FileOperatePresenter;

import java.util.ArrayList;

public class FileOperateBuilder {

     /**
      * Every entry gets the flag false, so positions 0 to 6 all read false; the list goes to
      * showOperateA.
      */
     public void buildDefaultOperates(FileOperatePresenter operatePresenter){
         ArrayList<FileOperateDto> opeAFiles =new ArrayList<FileOperateDto>();
         opeAFiles.clear();

         // Each entry pairs a mipmap icon resource with a fixed label literal and the flag. Every
         // method repeats these literals, so a label or icon change has to be made in all six
         // methods.
         FileOperateDto downLoad=new FileOperateDto(R.mipmap.skydrive_more_icon_download,"下载",false);
         FileOperateDto forWard=new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor,"转发",false);
         FileOperateDto move=new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor,"移动",false);
         FileOperateDto delete=new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor,"删除",false);
         FileOperateDto share=new FileOperateDto(R.mipmap.skydrive_more_icon_link,"分享链接",false);
         FileOperateDto reName=new FileOperateDto(R.mipmap.skydrive_more_icon_rename,"重命名",false);
         FileOperateDto copy=new FileOperateDto(R.mipmap.skydrive_more_icon_copy,"复制",false);
         FileOperateDto collect=new FileOperateDto(R.mipmap.skydrive_more_icon_collect,"收藏",false);

         opeAFiles.clear();
         // Insertion order fixes positions: 0 download, 1 forward, 2 move, 3 delete, 4 share link,
         // 5 rename, 6 collect. Every builder method keeps this order, so code reading entries by
         // position sees the same action at each index in every state.
         opeAFiles.add(downLoad);
         opeAFiles.add(forWard);
         opeAFiles.add(move);
         opeAFiles.add(delete);
         opeAFiles.add(share);
         opeAFiles.add(reName);
         opeAFiles.add(collect);

         operatePresenter.showOperateA(opeAFiles);

     }

    /**
     * Sets the flag true on all seven listed entries, the opposite of buildDefaultOperates, and
     * passes the list to showOperateB.
     */
    public void buildAllEnabledOperates(FileOperatePresenter operatePresenter){
        ArrayList<FileOperateDto> opeBFiles =new ArrayList<FileOperateDto>();

        opeBFiles.clear();

        FileOperateDto downLoad=new FileOperateDto(R.mipmap.skydrive_more_icon_download,"下载",true);
        FileOperateDto forWard=new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor,"转发",true);
        FileOperateDto move=new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor,"移动",true);
        FileOperateDto delete=new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor,"删除",true);
        FileOperateDto share=new FileOperateDto(R.mipmap.skydrive_more_icon_link,"分享链接",true);
        FileOperateDto reName=new FileOperateDto(R.mipmap.skydrive_more_icon_rename,"重命名",true);
        FileOperateDto copy=new FileOperateDto(R.mipmap.skydrive_more_icon_copy,"复制",false);
        FileOperateDto collect=new FileOperateDto(R.mipmap.skydrive_more_icon_collect,"收藏",true);

        opeBFiles.clear();
        opeBFiles.add(downLoad);
        opeBFiles.add(forWard);
        opeBFiles.add(move);
        opeBFiles.add(delete);
        opeBFiles.add(share);
        opeBFiles.add(reName);
        opeBFiles.add(collect);

        operatePresenter.showOperateB(opeBFiles);

     }

     /**
      * Sets the flag true only at index 2 move, 3 delete and 5 rename, leaves the other four
      * false, then passes the list to showOperateC.
      */
     public void buildOperatesWithRename(FileOperatePresenter operatePresenter){
         ArrayList<FileOperateDto> opeCFiles =new ArrayList<FileOperateDto>();

         opeCFiles.clear();

         FileOperateDto downLoad=new FileOperateDto(R.mipmap.skydrive_more_icon_download,"下载",false);
         FileOperateDto forWard=new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor,"转发",false);
         FileOperateDto move=new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor,"移动",true);
         FileOperateDto delete=new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor,"删除",true);
         FileOperateDto share=new FileOperateDto(R.mipmap.skydrive_more_icon_link,"分享链接",false);
         FileOperateDto reName=new FileOperateDto(R.mipmap.skydrive_more_icon_rename,"重命名",true);
         FileOperateDto copy=new FileOperateDto(R.mipmap.skydrive_more_icon_copy,"复制",false);
         FileOperateDto collect=new FileOperateDto(R.mipmap.skydrive_more_icon_collect,"收藏",false);


         opeCFiles.clear();
         opeCFiles.add(downLoad);
         opeCFiles.add(forWard);
         opeCFiles.add(move);
         opeCFiles.add(delete);
         opeCFiles.add(share);
         opeCFiles.add(reName);
         opeCFiles.add(collect);

         operatePresenter.showOperateC(opeCFiles);

     }

     /**
      * Sets the flag true only on move and delete, index 2 and 3, and sends the list to
      * showOperateD.
      */
     public void buildOperatesWithMoveDelete(FileOperatePresenter operatePresenter){
         ArrayList<FileOperateDto> ope1Files =new ArrayList<FileOperateDto>();


         ope1Files.clear();
         FileOperateDto downLoad=new FileOperateDto(R.mipmap.skydrive_more_icon_download,"下载",false);
         FileOperateDto forWard=new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor,"转发",false);
         FileOperateDto move=new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor,"移动",true);
         FileOperateDto delete=new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor,"删除",true);
         FileOperateDto share=new FileOperateDto(R.mipmap.skydrive_more_icon_link,"分享链接",false);
         FileOperateDto reName=new FileOperateDto(R.mipmap.skydrive_more_icon_rename,"重命名",false);
         FileOperateDto copy=new FileOperateDto(R.mipmap.skydrive_more_icon_copy,"复制",false);
         FileOperateDto collect=new FileOperateDto(R.mipmap.skydrive_more_icon_collect,"收藏",false);




         ope1Files.clear();
         ope1Files.add(downLoad);
         ope1Files.add(forWard);
         ope1Files.add(move);
         ope1Files.add(delete);
         ope1Files.add(share);
         ope1Files.add(reName);
         ope1Files.add(collect);

         // buildOperatesWithMoveDeleteOnly produces the same flag pattern, so the two results
         // differ only in which presenter method, D or F, receives them.
         operatePresenter.showOperateD(ope1Files);

     }

    /**
     * Sets the flag true on download, move, delete and collect, so the flags read true, false,
     * true, true, false, false, true from index 0 to 6; the list goes to showOperateE.
     */
    public void buildOperatesWithDownloadCollect(FileOperatePresenter operatePresenter){
        ArrayList<FileOperateDto> ope2Files =new ArrayList<FileOperateDto>();

        ope2Files.clear();
        FileOperateDto downLoad=new FileOperateDto(R.mipmap.skydrive_more_icon_download,"下载",true);
        FileOperateDto forWard=new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor,"转发",false);
        FileOperateDto move=new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor,"移动",true);
        FileOperateDto delete=new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor,"删除",true);
        FileOperateDto share=new FileOperateDto(R.mipmap.skydrive_more_icon_link,"分享链接",false);
        FileOperateDto reName=new FileOperateDto(R.mipmap.skydrive_more_icon_rename,"重命名",false);
        FileOperateDto copy=new FileOperateDto(R.mipmap.skydrive_more_icon_copy,"复制",false);
        FileOperateDto collect=new FileOperateDto(R.mipmap.skydrive_more_icon_collect,"收藏",true);


        ope2Files.clear();
        ope2Files.add(downLoad);
        ope2Files.add(forWard);
        ope2Files.add(move);
        ope2Files.add(delete);
        ope2Files.add(share);
        ope2Files.add(reName);
        ope2Files.add(collect);

        operatePresenter.showOperateE(ope2Files);

    }

    /**
     * Sets the flag true only at index 2 move and 3 delete, matching buildOperatesWithMoveDelete,
     * and passes the list to showOperateF.
     */
    public void buildOperatesWithMoveDeleteOnly(FileOperatePresenter operatePresenter){
        ArrayList<FileOperateDto> ope3Files =new ArrayList<FileOperateDto>();

        ope3Files.clear();
        FileOperateDto downLoad=new FileOperateDto(R.mipmap.skydrive_more_icon_download,"下载",false);
        FileOperateDto forWard=new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor,"转发",false);
        FileOperateDto move=new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor,"移动",true);
        FileOperateDto delete=new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor,"删除",true);
        FileOperateDto share=new FileOperateDto(R.mipmap.skydrive_more_icon_link,"分享链接",false);
        FileOperateDto reName=new FileOperateDto(R.mipmap.skydrive_more_icon_rename,"重命名",false);
        FileOperateDto copy=new FileOperateDto(R.mipmap.skydrive_more_icon_copy,"复制",false);
        FileOperateDto collect=new FileOperateDto(R.mipmap.skydrive_more_icon_collect,"收藏",false);

        ope3Files.clear();
        ope3Files.add(downLoad);
        ope3Files.add(forWard);
        ope3Files.add(move);
        ope3Files.add(delete);
        ope3Files.add(share);
        ope3Files.add(reName);
        ope3Files.add(collect);

        operatePresenter.showOperateF(ope3Files);

    }

}
